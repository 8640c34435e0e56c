package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dev.atel.doyelvipnet.R;

import java.util.List;

import org.json.JSONObject;

import util.StringCrypt;

public class NetworkAdapter extends ArrayAdapter {
    public Context context;
    public List<JSONObject> networks;

    public NetworkAdapter(Context context, List<JSONObject> networks) {
        super(context, R.layout.network_item, networks);
        this.networks = networks;
        this.context = context;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return this.networks.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public Object getItem(int i) {
        return this.networks.get(i);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getPosition(Object obj) {
        return super.getPosition(obj);
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return createNetworkView(i, viewGroup);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        return createNetworkView(i, viewGroup);
    }

    public View createNetworkView(int i, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.network_item, viewGroup, false);
        ImageView imageView = inflate.findViewById(R.id.icon);
        TextView textView = inflate.findViewById(R.id.name);
        TextView textView2 = inflate.findViewById(R.id.info);
        try {
            JSONObject jSONObject = this.networks.get(i);
            textView.setText(jSONObject.getString(StringCrypt.decrypt("", "")));
            textView2.setText(jSONObject.getString(StringCrypt.decrypt("", "")));
            int i2 = View.GONE;
            if (!jSONObject.getString(StringCrypt.decrypt("", "")).isEmpty()) {
                i2 = View.VISIBLE;
            }
            textView2.setVisibility(i2);
            String lowerCase = jSONObject.getString(StringCrypt.decrypt("", "")).toLowerCase();
            if (lowerCase.contains(StringCrypt.decrypt("", "")) || lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_data);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_etisalat);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_du);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_zain);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_stc);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_mobily);
            } else if (lowerCase.contains(StringCrypt.decrypt("", "")) || lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_vivobee);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_vodafone);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_ooredoo);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_dhiraagu);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_lebera);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_jio);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_airtel);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_digi);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_starhub);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_imagin);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_whatsapp);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_facebook);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_twitter);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_youtube);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_wechat);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_netflix);
            } else if (lowerCase.contains(StringCrypt.decrypt("", ""))) {
                imageView.setImageResource(R.drawable.ic_tiktok);
            } else {
                imageView.setImageResource(R.drawable.ic_launcher);
            }
        } catch (Exception unused) {
        }
        return inflate;
    }
}
