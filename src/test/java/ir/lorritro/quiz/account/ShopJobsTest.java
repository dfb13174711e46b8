package ir.lorritro.quiz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.purchase.CoinPurchaseSheet;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.QuizAcceleratorActivity;
import ir.lorritro.quiz.game.ShopActivity;
import ir.lorritro.quiz.share.AppSettings;
import ir.lorritro.quiz.shop.TransactionsActivity;
import ir.lorritro.quiz.ui.main.MainActivity;
import ir.lorritro.quiz.utils.iap.IabHelper;
import ir.lorritro.quiz.utils.iap.Purchase;
import stubs.GameServer;

/** J28-J30: the coin shop with its discount code and in-app purchase, the transactions, the accelerators. */
public class ShopJobsTest extends AccountBaseTest {

    // ------------------------------------------------------------------------------- J28 shop

    // J28: the home's coins open the shop, which shows the balance and the server's packs.
    @Test
    public void shopOpenedFromHomeListsTheServersPacks() {
        signIn("omid", "secret1", 1000);
        MainActivity home = home();
        home.findViewById(R.id.coinsLayout).performClick();
        ShopActivity shop = next(home, ShopActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(digits(1000), text(shop, R.id.m_coin_txt));
        List<View> packs = rows(grid);
        assertEquals(3, packs.size());
        String[][] expected = {{"100 coins", "10,000"}, {"500 coins", "40,000"}, {"1200 coins", "80,000"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(digits(expected[i][0]), text(packs.get(i).findViewById(R.id.CoinTitle)));
            assertEquals(digits(expected[i][1]) + string(R.string.Tomans), text(packs.get(i).findViewById(R.id.txtPrice)));
        }
    }

    // J28: a discount code that is too short is refused by the sheet, an unknown one by the
    // server; the known one lowers the pack's price.
    @Test
    public void knownDiscountCodeLowersThePriceAndAnUnknownOneIsRefused() {
        signIn("omid", "secret1", 1000);
        ShopActivity shop = shop();
        tap(shop.findViewById(R.id.recycler_view), 0);
        View sheet = shownDialog(shop, CoinPurchaseSheet.TAG);
        assertEquals(toman("10,000"), text(sheet.findViewById(R.id.order)));
        sheet.findViewById(R.id.condiant).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.codehost).getVisibility());
        View apply = sheet.findViewById(R.id.apply_discount);

        type(sheet.findViewById(R.id.discount), "abc");
        apply.performClick();
        assertEquals(string(R.string.error_discount_code), toast());
        assertTrue(game.requests("use_discount_code").isEmpty());

        type(sheet.findViewById(R.id.discount), "NOPE10");
        apply.performClick();
        waitForMessage();
        assertEquals("This discount code is not valid", dialogMessage());
        dialogOk();
        assertEquals("", text(sheet.findViewById(R.id.discount)));
        assertEquals(toman("10,000"), text(sheet.findViewById(R.id.order)));

        type(sheet.findViewById(R.id.discount), "OFF10");
        apply.performClick();
        waitFor(() -> sheet.findViewById(R.id.codehost).getVisibility() == View.GONE);
        assertEquals(toman("9,000"), text(sheet.findViewById(R.id.order)));
    }

    // J28: with the billing stand-in as it is, a purchase ends as not paid: the user is told, the
    // server is not asked to add coins and the balance stays.
    @Test
    public void inAppPurchaseEndsUnpaidAndTheCoinsStay() {
        GameServer.Player me = signIn("omid", "secret1", 1000);
        ShopActivity shop = shop();
        tap(shop.findViewById(R.id.recycler_view), 1);
        View sheet = shownDialog(shop, CoinPurchaseSheet.TAG);
        clearToasts();
        sheet.findViewById(R.id.confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.bazaar_purchase_canceled), toast());
        assertTrue(game.requests("addcoinsv3").isEmpty());
        assertEquals(1000, me.coins);
        assertEquals(digits(1000), text(shop, R.id.m_coin_txt));
        assertFalse(shop.isFinishing());
    }

    // J28: a market that answers paid (set here, by the test) sends the purchase through the app's
    // path: the server verifies it and adds the coins, the purchase is consumed, the shop closes.
    @Test
    public void paidPurchaseIsVerifiedByTheServerAndConsumed() {
        GameServer.Player me = signIn("omid", "secret1", 200);
        IabHelper.market = (sku, payload) -> new Purchase(sku, "paid-" + sku, payload);
        ShopActivity shop = shop();
        tap(shop.findViewById(R.id.recycler_view), 0);
        shownDialog(shop, CoinPurchaseSheet.TAG).findViewById(R.id.confirm).performClick();
        waitForMessage();
        assertEquals("100 coins were added to your account", dialogMessage());
        Map<String, String> sent = game.lastRequest("addcoinsv3");
        assertEquals("coins_100", sent.get("sku"));
        assertEquals("paid-coins_100", sent.get("token"));
        assertEquals(300, me.coins);

        dialogOk();
        waitFor(shop::isFinishing);
        assertEquals("", pref("lastPtoken"));
        assertEquals(1, game.requests("addcoinsv3").size());
    }

    // J28: with a payment link from the server (set in the stand-in's data file), paying for a pack
    // opens that link in the browser for this user and pack; no coins are added.
    @Test
    public void paymentLinkOpensTheBrowserForThisUserAndPack() throws Exception {
        restartGameWith(data -> data.addProperty("paymentLink", "http://127.0.0.1/pay/{userid}/{SKU}"));
        GameServer.Player me = signIn("omid", "secret1", 1000);
        ShopActivity shop = shop();
        tap(shop.findViewById(R.id.recycler_view), 1);
        shownDialog(shop, CoinPurchaseSheet.TAG).findViewById(R.id.confirm).performClick();
        Intent browser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/pay/" + me.id + "/coins_500/quiz", browser.getDataString());
        assertTrue(game.requests("addcoinsv3").isEmpty());
        assertEquals(1000, me.coins);
    }

    // ------------------------------------------------------------------------ J29 transactions

    // J29: the shop's "all transactions" lists the player's entries from the server, oldest first,
    // with their titles, amounts (spent ones signed) and the balance after each.
    @Test
    public void transactionsListShowsTheServersEntries() {
        GameServer.Player me = signIn("omid", "secret1", 500);
        game.handle(Map.of("fnname", "Set_Accelerator", "Userid", me.id, "Accelerator_ID", "1"));
        game.handle(Map.of("fnname", "addcoinsv3", "Userid", me.id, "sku", "coins_100", "token", "t1"));
        ShopActivity shop = shop();
        shop.findViewById(R.id.all_transaction).performClick();
        TransactionsActivity t = next(shop, TransactionsActivity.class);
        RecyclerView list = t.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);

        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertRow(rows.get(0), "Accelerator bought", "-50", "450");
        assertRow(rows.get(1), "Coins bought", "100", "550"); // bought coins show as the plain amount (the get_coins row)
        assertEquals(View.GONE, t.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.linearprogressbar_container).getVisibility());
    }

    // ------------------------------------------------------------------------ J30 accelerators

    // J30: buying an accelerator without enough coins is refused by the server; nothing is taken.
    @Test
    public void acceleratorWithoutEnoughCoinsIsRefused() {
        GameServer.Player me = signIn("omid", "secret1", 20);
        QuizAcceleratorActivity a = launch(QuizAcceleratorActivity.class);
        RecyclerView grid = a.findViewById(R.id.recycler_acc);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(digits(20), text(a, R.id.txt_coin));
        tap(grid, 0);
        dialogOk();
        waitForMessage();
        assertEquals("You need 50 coins for this; you have 20", dialogMessage());
        assertEquals(20, me.coins);
        assertEquals(0, me.acceleratorUntil);
    }

    // J30: from the home's accelerator badge, an accelerator bought with enough coins is on: back
    // home it shows its ratio, and the accelerator screen shows its countdown running.
    @Test
    public void acceleratorBoughtFromHomeStartsItsCountdown() {
        GameServer.Player me = signIn("omid", "secret1", 500);
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        waitFor(() -> text(home, R.id.txtName).length() > 0);
        home.findViewById(R.id.accelBackground).performClick();
        QuizAcceleratorActivity a = next(home, QuizAcceleratorActivity.class);
        RecyclerView grid = a.findViewById(R.id.recycler_acc);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.accelerator_deactive).getVisibility());

        tap(grid, 0);
        dialogOk();
        waitForMessage();
        assertEquals("The accelerator x2 is on", dialogMessage());
        assertEquals(450, me.coins);
        dialogOk();
        assertTrue(a.isFinishing());

        homeScreen.pause().resume();
        waitFor(() -> home.findViewById(R.id.txtAccelRatio).getVisibility() == View.VISIBLE);
        assertEquals("2X", text(home, R.id.txtAccelRatio));
        home.findViewById(R.id.accelBackground).performClick();
        QuizAcceleratorActivity again = next(home, QuizAcceleratorActivity.class);
        waitFor(() -> again.findViewById(R.id.active_acc).getVisibility() == View.VISIBLE);
        TextView left = again.findViewById(R.id.txt_time_left);
        try {
            // an hour bought a moment ago, counting down once a second
            waitFor(() -> text(left).matches("00:59:\\d\\d|01:00:00"));
        } finally {
            if (again.countdownThread != null) again.countdownThread.interrupt();
        }
    }

    // J30: the countdown stops when its screen closes, and when the accelerator runs out.
    @Test
    public void acceleratorCountdownStopsWhenTheScreenClosesOrItRunsOut() {
        signIn("omid", "secret1", 20);
        AppSettings.setQuizAcceleratorTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() / 1000 + 3600);
        ActivityController<QuizAcceleratorActivity> open = Robolectric.buildActivity(QuizAcceleratorActivity.class).setup();
        waitFor(() -> open.get().countdownThread != null);
        Thread closed = open.get().countdownThread;
        open.pause().stop().destroy();
        waitFor(() -> !closed.isAlive());

        AppSettings.setQuizAcceleratorTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() / 1000 + 2);
        QuizAcceleratorActivity a = launch(QuizAcceleratorActivity.class);
        waitFor(() -> a.countdownThread != null);
        Thread ending = a.countdownThread;
        waitFor(() -> a.findViewById(R.id.active_acc).getVisibility() == View.INVISIBLE);
        waitFor(() -> !ending.isAlive());
    }

    // ---------------------------------------------------------------------------------- helpers

    private static ShopActivity shop() {
        ShopActivity shop = launch(ShopActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);
        return shop;
    }

    private static String toman(String amount) {
        return digits(amount) + " " + string(R.string.toman);
    }

    private static void assertRow(View row, String title, String amount, String remaining) {
        assertEquals(title, text(row.findViewById(R.id.title)));
        assertEquals(digits(amount), text(row.findViewById(R.id.price)));
        assertEquals(digits(remaining), text(row.findViewById(R.id.remaningcoin)));
    }
}
