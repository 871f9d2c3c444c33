/*
 * Shows the policy consent dialog on a BaseRootActivity with a listener that records view ids. It
 * then checks the two agreement links in the dialog's text, and how agree, decline and back
 * behave. Each link starts ProtocolActivity with its own protocol code, while agree and decline
 * only reach the listener.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.activity.ProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The policy consent: its two agreement links, and agree or decline going to the listener. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
    /**
     * Ids of the views the listener got, in click order.
     */
    private final List<Integer> taps = new ArrayList<>();
    private BaseRootActivity host;
    private PolicyDialog dialog;

    @Before
    public void show() {
        // shown on a screen with its listener set first, as its comment asks (the log-in screen shows it so)
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        dialog = new PolicyDialog(host);
        dialog.setClickListener(v -> taps.add(v.getId()));
        dialog.show();
    }

    @Test
    public void theLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        TextView text = dialog.findViewById(R.id.tv_user_protocol);
        Spanned spanned = (Spanned) text.getText();
        assertTrue(spanned.toString().startsWith("您可阅读《用户协议》&《隐私政策》了解详细信息。"));
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Sorting by span start puts the links in text order, so index i lines up with titles[i]
        // and codes[i]: the user agreement with XY0021, then the privacy policy with XY0020.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] codes = {"XY0021", "XY0020"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            // The span's onClick is called directly with the text view. Each call records one
            // started intent, and getNextStartedActivity removes it, so the second pass sees only
            // its own page.
            links[i].onClick(text);
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(codes[i], page.getStringExtra("protocolCode"));
        }
        // Opening a link leaves the consent dialog up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeAndDeclineReachTheListenerAndBackDoesNotCloseIt() {
        // Back is pressed first and the dialog must stay open, so agreeing or declining can only
        // come through the buttons.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.tv_confirm);
        View decline = dialog.findViewById(R.id.tv_cancel);
        agree.performClick();
        decline.performClick();
        assertEquals(Arrays.asList(R.id.tv_confirm, R.id.tv_cancel), taps);
        // closing is the listener's choice
        assertTrue(dialog.isShowing());
    }
}
