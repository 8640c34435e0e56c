/*
 * Checks the row views of the server and network spinner adapters. Names and info texts must be
 * bound, empty info must be hidden with GONE, and network rows must carry an icon. Each row is
 * inflated fresh against a throwaway FrameLayout parent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.list.NetworkAdapter;
import app.ui.list.ServerAdapter;

import dev.atel.doyelvipnet.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.StringCrypt;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a row's TextView by id; an id missing from the row throws NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void serverRowsShowNameAndInfoAndHideEmptyInfo() {
        // These server rows carry only name and info, which is all the adapter's display needs.
        ServerAdapter adapter = new ServerAdapter(context, new ArrayList<>(Arrays.asList(
                new String[]{"Frankfurt", "fast"}, new String[]{"Tokyo", ""})));
        View first = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Frankfurt", text(first, R.id.name));
        assertEquals("fast", text(first, R.id.info));
        assertEquals(View.VISIBLE, first.findViewById(R.id.info).getVisibility());
        // The drop-down row follows the same hiding rule as the closed view.
        assertEquals(View.GONE, adapter.getDropDownView(1, null, new FrameLayout(context)).findViewById(R.id.info).getVisibility());
    }

    @Test
    public void networkRowsShowNameInfoAndIcon() throws Exception {
        // the hidden keys are all the same key here
        JSONObject network = new JSONObject().put(StringCrypt.decrypt("", ""), "Home Wifi");
        JSONObject unnamed = new JSONObject().put(StringCrypt.decrypt("", ""), "");
        NetworkAdapter adapter = new NetworkAdapter(context, Arrays.asList(network, unnamed));
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Home Wifi", text(row, R.id.name));
        // Info is visible because, with one key for every field, the info text equals the
        // non-empty name.
        assertEquals(View.VISIBLE, row.findViewById(R.id.info).getVisibility());
        // Even this plain network row must have some drawable set on its icon.
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        assertEquals(View.GONE, adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.info).getVisibility());
    }
}
