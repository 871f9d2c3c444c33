/*
 * Checks RankTipDialog, whose WebView loads a page. One test fetches the rank rules agreement
 * through ApiService and opens the dialog in the success callback. The other reuses one dialog to
 * show that each show loads the current URL, and that the tip image appears only while an image
 * URL is set.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.Protocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callback.ProtocolCallback;
import app.net.ApiService;
import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class RankTipDialogTest extends ServerTestBase {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private RankTipDialog dialog;

    /**
     * Reads the last URL the dialog's WebView was asked to load, from Robolectric's WebView
     * shadow.
     */
    private static String loaded(RankTipDialog dialog) {
        return shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theRankRulesOpenWithTheAgreementPageAndClose() throws Exception {
        // An absolute URL on the test server, so the agreement reply points at a page the test
        // knows.
        String page = server.url("/rules/rank.html").toString();
        replies.put("/agreementCfg/agFindAgreementInfoApi",
                "{\"code\":100,\"info\":\"\",\"data\":{\"protocolHtmlTextUrl\":\"" + page + "\",\"protocolTitle\":\"排行榜规则\"}}");

        // as the Rank tab's tip button does for the ranking page
        ApiService.getInstance(context).fetchProtocol("XY0006", new ProtocolCallback() {
            @Override
            public void onSuccess(Protocol protocol) {
                // The dialog is made inside the callback, which runs after the reply arrives. The
                // field is filled later, so the test waits for it below.
                dialog = new RankTipDialog(activity);
                dialog.setUrl(protocol.getProtocolHtmlTextUrl());
                dialog.show();
            }

            @Override
            public void onFailure(int code) {
            }
        });
        // The request body must carry the protocol code that was asked for.
        assertTrue(awaitBody("/agreementCfg/agFindAgreementInfoApi").contains("\"protocolCode\":\"XY0006\""));
        await(() -> dialog != null && dialog.isShowing());

        assertEquals(page, loaded(dialog));
        // With only a URL set, neither the tip image nor the text content is shown.
        assertFalse(visible(dialog, R.id.iv_tip));
        assertFalse(visible(dialog, R.id.tv_content));
        dialog.findViewById(R.id.ll_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reopeningLoadsThePageAgainAndATipImageShowsOnlyWhenGiven() {
        // setTitleText returns the dialog, so it chains off the constructor.
        RankTipDialog tip = new RankTipDialog(activity).setTitleText("VIP说明");
        tip.setUrl("about:blank#first");
        tip.show();
        assertEquals("VIP说明", text(tip, R.id.tv_title));
        assertEquals(View.GONE, view(tip, R.id.iv_tip).getVisibility());
        tip.findViewById(R.id.iv_close).performClick();
        assertFalse(tip.isShowing());

        tip.setContentImgUrl("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        tip.setUrl("about:blank#second");
        tip.show();
        assertTrue(visible(tip, R.id.iv_tip));
        // The second show loads the URL set after the first dismiss, not the one from the first
        // show.
        assertEquals("about:blank#second", loaded(tip));

        // Clearing the image URL and showing again hides the image, so its visibility is set on
        // each show.
        tip.setContentImgUrl("");
        tip.dismiss();
        tip.show();
        assertFalse(visible(tip, R.id.iv_tip));
    }
}
