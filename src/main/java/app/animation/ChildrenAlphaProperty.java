package app.animation;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import dev.atel.doyelvipnet.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup viewGroup) {
        Float value = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        return value != null ? value : 1.0F;
    }

    @Override
    public void set(ViewGroup viewGroup, Float value) {
        float alpha = value;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            child.setAlpha(alpha);
        }
    }
}
