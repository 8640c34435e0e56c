package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dev.atel.doyelvipnet.R;

import java.util.ArrayList;

public class ServerAdapter extends ArrayAdapter<String[]> {
    public ServerAdapter(Context context, ArrayList<String[]> arrayList) {
        super(context, R.layout.server_item, arrayList);
    }

    @Override // android.widget.Adapter
    public String[] getItem(int i) {
        return super.getItem(i);
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return createServerView(i, viewGroup);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        return createServerView(i, viewGroup);
    }

    public View createServerView(int i, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.server_item, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.name);
        TextView textView2 = inflate.findViewById(R.id.info);
        textView.setText(super.getItem(i)[0]);
        textView2.setText(super.getItem(i)[1]);
        textView2.setVisibility(super.getItem(i)[1].isEmpty() ? View.GONE : View.VISIBLE);
        return inflate;
    }
}
