// Stand-in for Material Components' MaterialButton (the library is not served here): a plain Button.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

/**
 * A plain Button with none of the Material background, stroke, corner radius or icon handling of
 * Material Components' MaterialButton.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }
}
