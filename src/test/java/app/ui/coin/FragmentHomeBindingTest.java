/*
 * Inflates the home layout through FragmentHomeBinding inside a started activity. It checks that
 * the rl_coin_ and banner_view_top fields are the very views with those ids in the inflated tree.
 */
package app.ui.coin;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.kangarooplanet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeBindingTest {
    @Test
    public void theHomeLayoutHasEveryViewTheHomePageBinds() {
        // The activity gives the inflater a themed context for the layout.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(LayoutInflater.from(activity), null, false);
        assertSame(binding.rlCoin, binding.getRoot().findViewById(R.id.rl_coin_));
        assertSame(binding.bannerViewTop, binding.getRoot().findViewById(R.id.banner_view_top));
    }
}
