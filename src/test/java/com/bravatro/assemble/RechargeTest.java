/*
 * Drives the app through AppDriver against its StubServer to check recharge. One test opens
 * RechargeDialog on the top screen and taps a product. The other reaches the diamond row on the
 * profile tab, checks the URL and header WebActivity loads, then calls the server's pages itself
 * through fetch. Each test logs in with loginAs before launch and later reads the returned
 * StubServer.User, because the server records orders and balances on that object. Payment never
 * completes, so both tests expect exactly one order and a balance that does not change.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.WebActivity;
import com.bravatro.cyretor.dialog.RechargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Buying diamonds and VIP (the payment stand-in always answers unpaid) and the server's web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private final AppDriver app = new AppDriver();
    /**
     * Obtained from AppDriver, so it is the server the app talks to; the URL assertion below
     * depends on that.
     */
    private final StubServer server = AppDriver.server();

    @Test
    public void theDiamondDialogListsTheProductsAndPayingStaysUnpaid() {
        StubServer.User me = app.loginAs("13600000001", "阿富", 1);
        app.launch();
        RechargeDialog dialog = new RechargeDialog(app.top());
        dialog.show();
        // Settling lets the dialog's product rows be added before they are counted.
        app.settle();
        LinearLayout products = dialog.findViewById(R.id.ll_products);
        assertEquals(4, products.getChildCount());

        // Index 1 is the second row, and the order checked below ends with ":2", so this test pins
        // that mapping from row to product.
        products.getChildAt(1).performClick();
        app.settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.orders.size());
        // The order is recorded even though payment did not complete, and with no credit the
        // balance stays at 0.
        assertTrue(me.orders.get(0).endsWith(":2:unpaid"));
        assertEquals(0, me.diamond);
    }

    @Test
    public void theDiamondRowOpensTheServersPageWithTheSession() throws IOException {
        StubServer.User me = app.loginAs("13600000002", "阿贵", 1);
        me.diamond = 45;
        app.launch();
        app.click("tv_cancel"); // the 缘分 tab asks for location first
        app.click("tab_mine");
        // Only the UserProfileFragment among the main activity's fragments gets the click; other
        // tab fragments in the list are skipped.
        for (androidx.fragment.app.Fragment page : ((MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (page instanceof app.profile.UserProfileFragment) {
                page.getView().findViewById(R.id.rl_zuanshi).performClick();
            }
        }
        app.settle();
        assertTrue(app.top() instanceof WebActivity);
        String url = shadowOf(((WebActivity) app.top()).webView).getLastLoadedUrl();
        assertEquals(server.url() + "/m/products/diamond", url);
        // The session travels as an extra "token" header on the load and not in the URL, as the
        // exact URL match above shows.
        assertEquals(me.token, shadowOf(((WebActivity) app.top()).webView).getLastAdditionalHttpHeaders().get("token"));

        // Replays the web view's request so the server's rendered page can be checked; it reflects
        // the balance of 45 set before launch.
        String page = fetch(url, me.token, null);
        assertTrue(page.contains("钻石余额：45"));
        assertTrue(page.contains("300钻石 ¥30"));
        // Paying sends the token in the form body instead of a header; product 3 creates this
        // test's first order, still unpaid, and leaves the balance at 45.
        page = fetch(server.url() + "/m/pay", null, "token=" + me.token + "&product_id=3");
        assertTrue(page.contains("未支付"));
        assertTrue(me.orders.get(0).endsWith(":3:unpaid"));
        assertEquals(45, me.diamond);
    }

    /** What the web view would get: a GET with the session header, or a form POST. */
    private static String fetch(String url, String token, String form) throws IOException {
        // A null token sends no header; a null form means a plain GET, otherwise the form is
        // written as UTF-8 in a POST body before the response is read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException for an HTTP error status, which fails the calling
        // test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            // Decoding as UTF-8 keeps the Chinese text intact for the contains checks.
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
