/*
 * Opens AgreementWebActivity with a title and a URL extra, then checks three things: the header
 * shows the title, the WebView's last loaded URL is that address, and a click on the header's back
 * icon finishes the activity.
 */
package com.renvenia.tac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.privacy.AgreementWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1 job 6: a legal page shows the title it is given, loads its address, and its back icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class LegalPageTest {

    @Test
    public void legalPageShowsTitleLoadsAddressAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementWebActivity.class)
                .putExtra("title", "User terms")
                .putExtra("url", "https://terms.example/user");
        // setup drives the activity through its start-up lifecycle, so the header and the WebView
        // are filled before they are read.
        AgreementWebActivity activity = Robolectric.buildActivity(AgreementWebActivity.class, intent).setup().get();

        TacHeader header = activity.findViewById(R.id.tacHeader);
        assertEquals("User terms", header.getTitleView().getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last URL asked for, so no page is fetched.
        assertEquals("https://terms.example/user", shadowOf(web).getLastLoadedUrl());

        header.views.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
