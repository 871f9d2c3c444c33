/*
 * Robolectric test of MachineAdapter with three machines whose status strings are "0", "1" and
 * "2". Each bound card must show the machine's name, its price with the per-play suffix, and a
 * status label and colour chosen by that status. A click on the card must report the card's
 * position.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.data.bean.MachineClassification.MachineDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MachineAdapterTest {
    @Test
    public void aCardShowsNamePriceAndTheStatusOfItsRoom() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Status is sent as a string here; the machineType values differ per machine, but no
        // assertion depends on them.
        List<MachineDetail> machines = new Gson().fromJson("[{\"id\":\"7\",\"name\":\"魔鬼城1号\",\"price\":10,\"status\":\"0\",\"machineType\":101},"
                + "{\"id\":\"8\",\"name\":\"娃娃机\",\"price\":5,\"status\":\"1\",\"machineType\":301},"
                + "{\"id\":\"9\",\"name\":\"马戏团\",\"price\":20,\"status\":\"2\",\"machineType\":201}]",
                new TypeToken<List<MachineDetail>>() { }.getType());
        MachineAdapter adapter = new MachineAdapter();
        adapter.setMachineDetails(machines);
        List<Integer> taps = new ArrayList<>();
        adapter.setClickListener((view, position) -> taps.add(position));
        FrameLayout parent = new FrameLayout(activity);

        String[] labels = {"热玩中", "空闲中", "维修中"};
        int[] colours = {Color.parseColor("#E15200"), Color.parseColor("#14B95E"), Color.parseColor("#999999")};
        for (int i = 0; i < 3; i++) {
            MachineAdapter.MachineViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            // This calls onBindViewHolder directly rather than bindViewHolder, yet the clicks
            // below are still expected to report positions 0, 1 and 2.
            adapter.onBindViewHolder(holder, i);
            assertEquals(machines.get(i).getName(), holder.getName().getText().toString());
            // For example, price 10 must read as "10币/次".
            assertEquals(machines.get(i).getPrice() + "币/次", holder.getPrice().getText().toString());
            assertEquals(labels[i], holder.getStatus().getText().toString());
            assertEquals(colours[i], holder.getStatus().getCurrentTextColor());
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(0, 1, 2), taps);
    }
}
