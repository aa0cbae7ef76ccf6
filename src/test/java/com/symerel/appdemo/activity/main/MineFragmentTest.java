/*
 * Tests MineFragment hosted alone in an AppCompatActivity, with Paper storage wiped and the
 * UserManager, BillingService and SignInService singletons cleared through reflection before each
 * test. A test that needs other service answers puts a subclass in a singleton before showing the
 * tab. Clicks on the tab send requests that are read back as intents from the application's
 * shadow. WeChat's replies are built with the SDK's own classes, sent through MMessageActV2 to
 * WXEntryActivity or WXPayEntryActivity, and run by reply while the host is paused; the host is
 * then resumed, and only after that do the tests read the tab's texts and the UserManager state.
 */
package com.symerel.appdemo.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallator.goodcolor.R;
import com.jallator.goodcolor.wxapi.WXEntryActivity;
import com.jallator.goodcolor.wxapi.WXPayEntryActivity;
import com.symerel.billing.BillingService;
import com.symerel.signin.SignInService;
import com.symerel.userlib.UserConfig;
import com.symerel.userlib.UserManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import io.paperdb.Paper;

/**
 * The Mine tab's account rows: sign-in and VIP through WeChat, run with the real WeChat SDK, whose
 * replies come back through the wxapi entry activities to UserManager; the user switch; the links.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /** The signing certificate the WeChat SDK accepts as WeChat's. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";

    /**
     * Needed by Paper.init and the package manager, and the context the SDK sends its messages
     * from.
     */
    private Application app;
    /**
     * Kept as a controller, not just the activity, so reply can pause and resume the host around
     * each WeChat reply.
     */
    private ActivityController<AppCompatActivity> host;
    /**
     * The fragment's root view; text and the clicks look up their views under it.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Paper must be initialised before any book is used; destroy then removes every key
        // earlier tests wrote.
        Paper.init(app);
        Paper.book().destroy();
        // Turns the user switch on by default; the one test that wants it off writes false before
        // showing the tab.
        Paper.book().write("IS_USER_OPEN", true);
        // Clears the static sInstance of each service, so no instance an earlier test used or
        // replaced is reached through getInstance.
        setSingleton(UserManager.class, null);
        setSingleton(BillingService.class, null);
        setSingleton(SignInService.class, null);
    }

    /** Hosts the tab in a plain activity, as MainActivity shows it. */
    private void showMine() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MineFragment fragment = new MineFragment();
        // commitNow adds the fragment at once, so requireView has a view to return on the next
        // line instead of throwing.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        mine = fragment.requireView();
    }

    private String text(int id) {
        // Casts without checking, so id must name a TextView.
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void signInSendsAuthRequestAndWeChatGrantShowsTheUsersNickname() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Installing a WeChat package signed with this certificate lets the SDK treat WeChat as
        // present; without it, as in signInDeniedTellsUser, the click only shows a toast.
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        showMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_header).getVisibility());
        assertEquals("登录/注册", text(R.id.tv_nickname));

        mine.findViewById(R.id.tv_nickname).performClick();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras to read the scope the app asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);
        assertEquals("weixin://sendreq?appid=" + UserConfig.getInstance().getWxAppId(),
                toWeChat.getStringExtra(ConstantsAPI.CONTENT));

        // The entry activity finishes itself once it has handled the reply.
        assertTrue(grant("auth-code").isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        String nickname = text(R.id.tv_nickname);
        // The expected nickname comes from the same service for the same code, so the test does
        // not fix its value.
        assertEquals(SignInService.getInstance().getNickname("auth-code"), nickname);
        assertEquals("未开通会员", text(R.id.tv_vip_info));

        // Another user signs in: the header shows that user's nickname.
        mine.findViewById(R.id.tv_nickname).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        grant("other-code");
        assertEquals(SignInService.getInstance().getNickname("other-code"), text(R.id.tv_nickname));
        // A second grant with another code replaces the first user rather than keeping the old
        // nickname.
        assertNotEquals(nickname, text(R.id.tv_nickname));
    }

    private WXEntryActivity grant(String code) {
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = code;
        // A grant is a SendAuth reply with ERR_OK carrying the given code.
        return reply(WXEntryActivity.class, granted);
    }

    @Test
    public void signInWithNoNicknameFromTheServiceShowsSignedIn() throws Exception {
        // A stored nickname is present, but the header does not fall back to it when the service
        // gives none.
        Paper.book().write("USER_NICKNAME", "小明");
        // Anonymous subclass put in place before the tab is shown, so the sign-in flow meets it.
        setSingleton(SignInService.class, new SignInService() {
            @Override
            public String getNickname(String code) {
                return null;
            }
        });
        showMine();
        mine.findViewById(R.id.tv_nickname).performClick();
        grant("auth-code");
        assertEquals("已登录", text(R.id.tv_nickname));
    }

    @Test
    public void signInDeniedTellsUser() {
        showMine();
        // No WeChat package is installed in this test, so the click shows a toast and starts
        // nothing.
        mine.findViewById(R.id.iv_header).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // A denied reply is still delivered, as WeChat would send it, and the entry activity
        // closes on it too.
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(reply(WXEntryActivity.class, denied).isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("登录/注册", text(R.id.tv_nickname));
    }

    @Test
    public void payOkForOrderTheBillingServiceFindsUnpaidLeavesVipOff() {
        showMine();
        // With the default BillingService the order is found unpaid, so an ERR_OK reply alone
        // leaves VIP off.
        mine.findViewById(R.id.iv_vip).performClick();
        reply(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_OK));
        assertFalse(UserManager.getInstance().isVip());
        assertEquals("订单未支付，未开通会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderTurnsVipOn() throws Exception {
        // A stored code and nickname make the user signed in before the tab is shown; the nickname
        // stays in the header after VIP turns on.
        Paper.book().write("USER_CODE", "auth-code");
        Paper.book().write("USER_NICKNAME", "小明");
        setSingleton(BillingService.class, new PaidBillingService());
        showMine();
        mine.findViewById(R.id.iv_vip).performClick();
        // VIP stays off between the click and WeChat's reply.
        assertFalse(UserManager.getInstance().isVip());

        assertTrue(reply(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_OK)).isFinishing());
        assertTrue(UserManager.getInstance().isVip());
        assertEquals("小明", text(R.id.tv_nickname));
        assertEquals("VIP会员", text(R.id.tv_vip_info));
    }

    @Test
    public void payErrorTellsUserAndOtherRepliesAreIgnored() throws Exception {
        setSingleton(BillingService.class, new PaidBillingService());
        showMine();
        mine.findViewById(R.id.iv_vip).performClick();
        reply(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertFalse(UserManager.getInstance().isVip());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // A reply that is no payment closes the pay entry without a broadcast.
        int toasts = ShadowToast.shownToastCount();
        // A sign-in reply sent to the pay entry: its ERR_OK does not sign the user in or turn VIP
        // on.
        SendAuth.Resp notPay = new SendAuth.Resp();
        notPay.errCode = BaseResp.ErrCode.ERR_OK;
        notPay.code = "auth-code";
        assertTrue(reply(WXPayEntryActivity.class, notPay).isFinishing());
        assertFalse(UserManager.getInstance().isVip());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void userSwitchOffHidesHeaderAndVipRow() {
        // Written before showMine, as the tab reads the switch when it builds its view.
        Paper.book().write("IS_USER_OPEN", false);
        showMine();
        assertEquals(View.GONE, mine.findViewById(R.id.layout_header).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_vip_info).getVisibility());
    }

    @Test
    public void privacyAndAgreementTextsOpenTheirOwnPages() {
        showMine();
        mine.findViewById(R.id.tv_yinsi).performClick();
        assertEquals("隐私政策", shadowOf(app).getNextStartedActivity().getStringExtra("title"));
        mine.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("用户协议", shadowOf(app).getNextStartedActivity().getStringExtra("title"));
    }

    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A fixed order id; PaidBillingService answers paid for it as for any other id.
        resp.prepayId = "vip-order-1";
        return resp;
    }

    /**
     * Sends WeChat's reply to an entry activity as WeChat does, in the SDK's own message format, over
     * the Mine tab: starts the activity with it, delivers the broadcasts it sends and brings the tab back.
     */
    private <T extends Activity> T reply(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // Writes the reply's fields into the bundle in the SDK's keys, which the entry activity
        // reads back.
        resp.toBundle(bundle);
        // The token marks the bundle as a WeChat message; the SDK's entry handling checks it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success, or no intent is recorded for the next line to read.
        assertTrue(MMessageActV2.send(app, args));
        // Paused as when another activity comes in front, so resume below makes the tab show the
        // new state.
        host.pause();
        T activity = Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the broadcasts the entry activity sent, so UserManager and the tab get the result
        // before the host resumes.
        ShadowLooper.idleMainLooper();
        host.resume();
        return activity;
    }

    private static void setSingleton(Class<?> type, Object instance) throws Exception {
        // Each service keeps its instance in a static field named sInstance, hence set on null.
        Field field = type.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, instance);
    }

    /** The billing service answering every order paid: only tests may have it. */
    private static class PaidBillingService extends BillingService {
        @Override
        public boolean isPaid(String prepayId) {
            // Answers true for any prepayId.
            return true;
        }
    }
}
