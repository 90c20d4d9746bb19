/*
 * Robolectric tests of the service and settings screens, run against the test server. open
 * launches any screen by class and casts it. The tests cover the card bag and the USIM tab looking
 * up a paid order's card and its plans, the full-number check before a lookup, paged notices,
 * feedback with images, the help actions, the web page's login and coupon link, the face and
 * passport checks, and a deep link saved into shared preferences. Tests that need a purchase start
 * as a visitor and mark an order paid on the server first.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.support.AppTest;
import net.obmelin.view.MainActivity;
import net.obmelin.view.MiddleActivity;
import net.obmelin.view.activity.login.LoginActivity;
import net.obmelin.view.activity.setting.AboutUsActivity;
import net.obmelin.view.activity.setting.CardBagActivity;
import net.obmelin.view.activity.setting.CardPlansDetailActivity;
import net.obmelin.view.activity.setting.CouponsBagActivity;
import net.obmelin.view.activity.setting.CustomMessageActivity;
import net.obmelin.view.activity.setting.FaceCertificationActivity;
import net.obmelin.view.activity.setting.HelpActivity;
import net.obmelin.view.activity.setting.NoticeActivity;
import net.obmelin.view.activity.setting.PassportCertificationActivity;
import net.obmelin.view.activity.setting.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubState;
import unnamed.SharedPrefs;
import unnamed.UsimFragment;

public class ServiceScreensTest extends AppTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // Class.cast gives a typed result and throws if the launched activity is of another class.
        return screen.cast(launch(new Intent(App.instance, screen)));
    }

    @Test
    public void theCardBagShowsACardsPlansAndUnbindsIt() {
        Shop.visitor();
        // The paid order's terminal is the card the bag should list.
        StubState.Order paid = paid(server.state().order(Shop.buy()));
        CardBagActivity bag = open(CardBagActivity.class);
        idleUntil("the card", () -> bag.cardAdapter.getItemCount() == 1);
        View card = Shop.row(bag.binding.cardList, 0);
        assertEquals(paid.terminal, Shop.text(card, R.id.card_num_tv));

        // Tapping the card opens its plans, where the paid plan is the only row.
        card.performClick();
        CardPlansDetailActivity plans = (CardPlansDetailActivity) next(bag);
        idleUntil("its plan", () -> plans.adapter.getItemCount() == 1);
        assertEquals(paid.planName, Shop.text(Shop.row(plans.findViewById(R.id.plan_rc), 0), R.id.plan_name));

        // The unbind link on the same row, once confirmed, empties the card list.
        card.findViewById(R.id.unbind_card_text).performClick();
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("no card", () -> bag.cardAdapter.getItemCount() == 0);
    }

    @Test
    public void anIccidTypedOnTheUsimTabOpensItsPlans() {
        Shop.visitor();
        StubState.Order paid = paid(server.state().order(Shop.buy()));
        MainActivity main = open(MainActivity.class);
        selectTab(main, 1);
        // The paid terminal is typed into the USIM tab's input, and the query button is looked up
        // among the main screen's views.
        fragment(main, UsimFragment.class).cardInput.setText(paid.terminal);
        main.findViewById(R.id.frag_query_btn).performClick();
        CardPlansDetailActivity plans = (CardPlansDetailActivity) next(main);
        assertEquals(paid.terminal, plans.card);
        idleUntil("its plan", () -> plans.adapter.getItemCount() == 1);
        assertEquals(paid.planName, Shop.text(Shop.row(plans.findViewById(R.id.plan_rc), 0), R.id.plan_name));
    }

    @Test
    public void aCardIsLookedUpOnlyByAFullIccid() {
        Shop.visitor();
        CardBagActivity bag = open(CardBagActivity.class);
        // A partial number with spaces is refused with an alert and starts nothing, while the full
        // twenty-digit number opens the plans screen with it as the card extra.
        bag.binding.cardInput.setText(" 8985 ");
        bag.binding.queryButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(null, shadowOf(bag).getNextStartedActivity());

        bag.binding.cardInput.setText("89852000000000000011");
        bag.binding.queryButton.performClick();
        assertEquals("89852000000000000011", started(bag).getStringExtra("card"));
    }

    @Test
    public void aboutUsShowsTheAppNameAndVersion() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertTrue(texts(about).contains(about.getString(R.string.app_name)));
        assertTrue(texts(about).contains("V1.0"));
    }

    @Test
    public void noticesArePagedUntilNoMoreCome() {
        NoticeActivity notices = open(NoticeActivity.class);
        idleUntil("the notices", () -> notices.adapter != null);
        assertTrue(texts(notices).contains("Welcome"));
        int shown = notices.infoList.size();

        // The next page is requested directly; the poll below advances the main looper by 100 ms
        // each round until the no_more toast shows.
        notices.binding.refreshLayout.autoLoadMore();
        idleUntil("no more", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return notices.getString(R.string.no_more).equals(toast());
        });
        // The extra page added no rows, so the list keeps its size, and the page counter reads 2.
        assertEquals(shown, notices.infoList.size());
        assertEquals(2, notices.page);
    }

    @Test
    public void feedbackIsSentWithItsImageAndListed() throws IOException {
        Shop.visitor();
        File image = new File(App.instance.getCacheDir(), "shot.png");
        // The file holds bytes 1, 2 and 3, which base64 encodes as AQID; the server's copy is
        // checked against that below.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        CustomMessageActivity screen = open(CustomMessageActivity.class);
        screen.binding.bottomLayout.performClick();
        screen.binding.feedbackContent.setText("The app works");
        Shop.row(screen.binding.feedbackRecycler, 0).findViewById(R.id.first_image).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // One picked image leaves two entries in images.
        assertEquals(2, screen.images.size());

        screen.binding.editCommentButton.performClick();
        idleUntil("the message sent", () -> screen.binding.feedbackLayout.getVisibility() == View.GONE);
        StubState.CustomMsg sent = server.state().messages.get(server.state().messages.size() - 1);
        // Content and first image are joined so one check covers both: "The app works" followed by
        // AQID.
        assertEquals("The app works AQID", sent.content + " " + sent.imageBase64.get(0));
        // One second of main-looper time passes before the wait for the list, which shows the sent
        // message as its single row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil("the listed message", () -> screen.messageAdapter.getItemCount() == 1);
        assertEquals("The app works", Shop.text(Shop.row(screen.binding.customerRecycler, 0), R.id.chat_content));
    }

    @Test
    public void feedbackKeepsAtMostThreeImages() {
        Shop.visitor();
        CustomMessageActivity screen = open(CustomMessageActivity.class);
        Intent picked = new Intent();
        // Four picked uris arrive as clip data, a.png through d.png.
        picked.setClipData(ClipData.newRawUri("", Uri.parse("file:///a.png")));
        for (String name : new String[]{"b.png", "c.png", "d.png"}) {
            picked.getClipData().addItem(new ClipData.Item(Uri.parse("file:///" + name)));
        }
        Shop.row(screen.binding.feedbackRecycler, 0).findViewById(R.id.first_image).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Only three are kept, and none of them is a button entry.
        assertEquals(3, screen.images.size());
        assertTrue(screen.images.stream().noneMatch(i -> i.isBtn()));
    }

    @Test
    public void helpDialsWhatsAppsAndOpensTheOnlineChat() {
        Shop.visitor();
        // With call permission granted, the phone tap starts ACTION_CALL for the company_tel
        // number.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpActivity help = open(HelpActivity.class);
        help.binding.companyTel.performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + help.getString(R.string.company_tel), call.getDataString());

        help.binding.whatsApp.performClick();
        // The WhatsApp tap targets the com.whatsapp package, and online service opens the web view
        // titled custom_sever.
        assertEquals("com.whatsapp", shadowOf(help).getNextStartedActivity().getPackage());

        help.binding.onlineService.performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(help.getString(R.string.custom_sever), chat.getStringExtra("name"));
    }

    @Test
    public void theWebPageOffersLoginAndSendsMyCouponToTheCouponBag() {
        String url = server.url() + "app/help";
        Intent intent = new Intent(App.instance, WebViewActivity.class).putExtra("url", url).putExtra("name", "Guide");
        WebViewActivity page = (WebViewActivity) launch(intent);
        assertEquals("Guide", page.binding.titleBar.viewTitle.getText().toString());
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());
        // onPageFinished is called by hand so the page-finished handling runs; with no session
        // yet, the login button then shows and opens LoginActivity.
        shadowOf(page.binding.webView).getWebViewClient().onPageFinished(page.binding.webView, url);
        assertEquals(View.VISIBLE, page.binding.btnLogin.getVisibility());
        page.binding.btnLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // As a visitor, the client takes over a link to the #myCoupon fragment: it opens the
        // coupon bag and finishes the page.
        Shop.visitor();
        WebViewActivity again = (WebViewActivity) launch(intent);
        shadowOf(again.binding.webView).getWebViewClient().shouldOverrideUrlLoading(again.binding.webView, request(url + "#myCoupon"));
        assertEquals(CouponsBagActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * A minimal request for shouldOverrideUrlLoading: a main-frame GET with a gesture, not a
     * redirect, and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void theFaceCheckAndThePassportVerifyTheUser() throws IOException {
        Shop.visitor();
        FaceCertificationActivity face = open(FaceCertificationActivity.class);
        // The face check screen finishes on its own, after which the app session reports face
        // authentication.
        idleUntil("the face result", face::isFinishing);
        assertTrue(App.instance.getReq().getSession().blockingFirst().isFaceAuth());

        // The passport number and name asserted below match the parts of this file name.
        File photo = new File(App.instance.getCacheDir(), "E12345678_DOE_JANE.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PassportCertificationActivity passport = open(PassportCertificationActivity.class);
        passport.binding.ivPassport.performClick();
        Intent pick = shadowOf(passport).getNextStartedActivityForResult().intent;
        // The picked photo comes back through a hand-delivered result; submitting fills in the
        // name and number and relabels the button as authenticated.
        shadowOf(passport).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        passport.binding.btnSubmit.performClick();
        idleUntil("the passport", () -> "JANE DOE".equals(passport.binding.tvName.getText().toString()));
        assertEquals("E12345678", passport.binding.tvPassportNumber.getText().toString());
        assertEquals(passport.getString(R.string.authenticated), passport.binding.btnSubmit.getText().toString());
    }

    @Test
    public void aDeepLinkStoresItsChannelAndCountries() {
        LinkProperties link = new LinkProperties().setChannel("ads").addControlParameter("countryNames", "JP");
        // The link properties travel as the lmLinkProperties extra; MiddleActivity finishes at
        // once after storing the channel and the control parameters as JSON.
        Activity middle = launch(new Intent(App.instance, MiddleActivity.class).putExtra("lmLinkProperties", link));
        assertTrue(middle.isFinishing());
        assertEquals("ads", SharedPrefs.getString(middle, "channel"));
        assertEquals(Map.of("countryNames", "JP"), new Gson().fromJson(SharedPrefs.getString(middle, "countryNames"), Map.class));
    }
}
