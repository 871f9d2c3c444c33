/*
 * Receives new instant-messaging messages once added to the SDK's message manager, and keeps only
 * those with a custom element that has both a description and an extension byte array, which it
 * decodes as UTF-8.
 */
package com.melvilia.kangarooplanet.ui.activity;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import kotlin.text.Charsets;

public final class MessageListener extends V2TIMAdvancedMsgListener {
    @Override
    public void onRecvNewMessage(V2TIMMessage ma) {
        super.onRecvNewMessage(ma);
        if (ma == null)
            return;

        V2TIMCustomElem customElem = ma.getCustomElem();
        if (customElem == null)
            return;

        if (customElem.getDescription() == null)
            return;

        byte[] arraysBin = customElem.getExtension();
        if (arraysBin == null)
            return;

        // The decoded payload is not used any further
        new String(arraysBin, Charsets.UTF_8);
    }
}
