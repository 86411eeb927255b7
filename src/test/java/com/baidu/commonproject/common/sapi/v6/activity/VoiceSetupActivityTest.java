/*
 * Runs voiceprint enrolment and voice sign-in end to end under Robolectric. setUp starts
 * ApiServer, signs out, reports Wi-Fi as the active network, and feeds every AudioRecord from a
 * new Microphone. The static volatile field sound is shared between the test thread, which sets it
 * before each step, and Microphone, which reads it on whichever thread reads audio and produces
 * silence, low hiss or a modulated tone. Helpers chain the screens: each screen records the Intent
 * it starts on its shadow, and the next activity is built from that Intent. tearDown stops the
 * server, releases the SpeakerRecognizer instance and signs out.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;
import com.baidu.education.server.ApiServer;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class VoiceSetupActivityTest {
    /**
     * SILENCE, HISS and SPEECH are the only values sound takes. Microphone maps each one to its
     * own kind of sample values.
     */
    private static final int SILENCE = 0;
    private static final int HISS = 1;
    private static final int SPEECH = 2;

    /** What the microphone hears now. */
    private static volatile int sound;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        // The session is a JVM-wide singleton, so each test starts signed out whatever ran before
        // it.
        SessionManager.getDefaultInstance().logout2();
        // the device is on Wi-Fi, and its microphone delivers 16 kHz samples as they are spoken
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds connected Wi-Fi network info with type TYPE_WIFI for the connectivity shadow to
        // report.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // a phone's Wi-Fi network names its type; the shadow's doesn't
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // After this, the ConnectivityManager's active network is the Wi-Fi info built above.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Each AudioRecord gets its own Microphone, so every recording starts its clock and sample
        // count from zero.
        ShadowAudioRecord.setSourceProvider(record -> new Microphone());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        // Releasing the recognizer keeps the next test from reusing this test's instance.
        SpeakerRecognizer.releaseInstance();
        SessionManager.getDefaultInstance().logout2();
    }

    @Test
    public void enrolThenSignInByVoice() throws Exception {
        // the user has signed in here before
        signIn("孙七");
        // Keeps the name sign-in's uid, so the voice sign-in later can be checked against it.
        String uid = SapiAccountManager.getInstance().getSession("uid");
        SessionManager.getDefaultInstance().logout2();

        // 声纹登录 on the sign-in page: no voice print yet, so set one up after signing in by name
        VoiceCheckActivity check = openVoiceCheck("孙七");
        // With no voiceprint on file, the check answers with a ConfirmDialog offering to set one
        // up.
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("该帐号尚未设置声纹，是否现在设置？",
                ((TextView) prompt.findViewById(R.id.sapi_dialog_message)).getText().toString());
        // Signed out, the positive button starts the by-name sign-in for a result rather than the
        // guide.
        prompt.findViewById(R.id.sapi_dialog_positive).performClick();
        Intent byName = shadowOf(check).getNextStartedActivityForResult().intent;
        LoginWithUsernameActivity nameLogin = Robolectric.buildActivity(LoginWithUsernameActivity.class, byName)
                .setup().get();
        ((SapiWebView) nameLogin.findViewById(R.id.bdsapi_center_webview)).submit("孙七");
        assertTrue(nameLogin.isFinishing());
        // Returning RESULT_OK from the name sign-in lets the check go on. It finishes and starts
        // the guide, which the next step builds.
        shadowOf(check).receiveResult(byName, Activity.RESULT_OK, null);
        waitFor(() -> check.isFinishing());

        VoiceGuideActivity guide = Robolectric.buildActivity(VoiceGuideActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        // The guide shows the name that was typed at the check.
        assertEquals("孙七", ((TextView) guide.findViewById(R.id.bdsapi_voice_input)).getText().toString());
        guide.findViewById(R.id.bdsapi_voice_guide_checkbox).performClick();
        // Pressing begin listens to the microphone before starting setup, and the low hiss is what
        // it hears. In the second test, a silent recording draws a noise warning.
        sound = HISS;
        guide.findViewById(R.id.bdsapi_voice_guide_begin).performClick();
        // peek leaves the Intent in place, so the following get can still take it.
        waitFor(() -> shadowOf(guide).peekNextStartedActivityForResult() != null);

        ActivityController<VoiceSetupActivity> setupScreen = Robolectric.buildActivity(VoiceSetupActivity.class,
                shadowOf(guide).getNextStartedActivityForResult().intent).setup();
        VoiceSetupActivity setup = setupScreen.get();
        // Three phrases are read. After phrase 1 the reply asks for part 2, after phrase 2 for
        // part 3, and after phrase 3 it reports success and the screen finishes.
        for (int phrase = 1; phrase <= 3; phrase++) {
            AlertDialog reply = record(setup, SPEECH);
            if (phrase < 3) {
                assertEquals("录制成功，请读第" + (phrase + 1) + "段文字", shadowOf(reply).getMessage().toString());
            } else {
                assertEquals("声纹设置成功", shadowOf(reply).getMessage().toString());
            }
        }
        assertTrue(setup.isFinishing());
        // Takes the setup screen through pause, stop and destroy before the sign-in part begins.
        setupScreen.pause().stop().destroy();

        // signed out, 声纹登录 on the app's sign-in screen with the name: the noise check, then the
        // voice sign-in screen; back on the sign-in screen, the app is signed in too
        SessionManager.getDefaultInstance().logout2();
        // This is the app's own LoginActivity from com.baidu.education.guide, not the SAPI one
        // that openVoiceCheck(String) opens.
        ActivityController<com.baidu.education.guide.LoginActivity> appLogin =
                Robolectric.buildActivity(com.baidu.education.guide.LoginActivity.class).setup();
        // Passing the app screen makes the voice link start from it, so its shadow records the
        // check.
        VoiceCheckActivity again = openVoiceCheck(appLogin.get(), "孙七");
        // The check runs its noise listening after the reply, so the hiss is set before waiting
        // for the check to finish.
        sound = HISS;
        waitFor(() -> again.isFinishing());
        // With a voiceprint on file, the check starts VoiceLoginActivity directly instead of
        // showing a dialog.
        Intent voiceLogin = shadowOf(again).getNextStartedActivity();
        assertEquals(VoiceLoginActivity.class.getName(), voiceLogin.getComponent().getClassName());
        ActivityController<VoiceLoginActivity> loginScreen = Robolectric.buildActivity(VoiceLoginActivity.class,
                voiceLogin).setup();
        // One spoken recording is enough for the voice sign-in; the screen then finishes with no
        // dialog.
        record(loginScreen.get(), SPEECH);
        waitFor(() -> loginScreen.get().isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A uid equal to the earlier name sign-in shows that the voice matched that same account.
        assertEquals(uid, SapiAccountManager.getInstance().getSession("uid"));
        loginScreen.pause().stop().destroy();
        // Takes the app screen back through restart, start and resume, as when the user returns to
        // it. The test expects it to finish and carry the SAPI bduss into SessionManager.
        appLogin.pause().stop().restart().start().resume();
        waitFor(() -> appLogin.get().isFinishing());
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"),
                SessionManager.getDefaultInstance().getBduss());
    }

    @Test
    public void silentPhraseKeepsNoVoicePrint() throws Exception {
        signIn("周八");
        // signed in, 声纹登录 → set it up now → the guide
        VoiceCheckActivity check = openVoiceCheck("");
        // Already signed in, the positive button starts the guide directly rather than a name
        // sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.sapi_dialog_positive).performClick();
        VoiceGuideActivity guide = Robolectric.buildActivity(VoiceGuideActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        // the guide's introduction, turned sideways: the system rebuilds its pages
        guide.findViewById(R.id.sapi_title_right).performClick();
        ActivityController<VoiceIntroActivity> intro = Robolectric.buildActivity(VoiceIntroActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().recreate();
        assertEquals(intro.get().getString(R.string.ex_voice_job_desc_personalization),
                ((TextView) intro.get().findViewById(R.id.textview)).getText().toString());
        intro.pause().stop().destroy();
        guide.findViewById(R.id.bdsapi_voice_guide_checkbox).performClick();
        sound = HISS;
        guide.findViewById(R.id.bdsapi_voice_guide_begin).performClick();
        waitFor(() -> shadowOf(guide).peekNextStartedActivityForResult() != null);
        Intent setupIntent = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<VoiceSetupActivity> setupScreen = Robolectric.buildActivity(VoiceSetupActivity.class,
                setupIntent).setup();
        // Keeps the first phrase, to show that a failed recording does not move on to the next
        // one.
        TextView phrase = (TextView) setupScreen.get().findViewById(IdResources.voiceSignUpText);
        String first = phrase.getText().toString();

        // A silent recording is answered with a warning titled about noise, and the phrase stays
        // unchanged.
        AlertDialog reply = record(setupScreen.get(), SILENCE);
        assertEquals("警告", shadowOf(reply).getTitle().toString());
        assertEquals("环境噪音过大，请到安静的地方重试", shadowOf(reply).getMessage().toString());
        assertEquals(first, phrase.getText().toString());
        setupScreen.pause().stop().destroy();

        // signed out while the phrases are read: the screen closes, and not as a success
        ActivityController<VoiceSetupActivity> expired = Robolectric.buildActivity(VoiceSetupActivity.class,
                setupIntent).setup();
        SessionManager.getDefaultInstance().logout2();
        // Three spoken phrases would complete the setup. Signed out, the screen finishes with
        // RESULT_CANCELED instead.
        for (int i = 0; i < 3; i++) {
            record(expired.get(), SPEECH);
        }
        assertTrue(expired.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(expired.get()).getResultCode());
        expired.pause().stop().destroy();
        // Signs in again, so the check can be asked whether a voiceprint was kept.
        signIn("周八");

        // nothing kept: 声纹登录 still offers to set one up
        openVoiceCheck("");
        assertEquals("该帐号尚未设置声纹，是否现在设置？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sapi_dialog_message)).getText().toString());
    }

    /** Signs in by name on the sign-in page. */
    private static void signIn(String name) {
        ((SapiWebView) Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.bdsapi_center_webview))
                .submit(name);
    }

    /**
     * LoginActivity's 声纹登录 link, the name typed (a signed-in user's check shows the session's
     * instead) and submitted; waits for the check's answer.
     */
    private static VoiceCheckActivity openVoiceCheck(String name) throws Exception {
        // This overload opens the check from a new SAPI LoginActivity.
        return openVoiceCheck(Robolectric.setupActivity(LoginActivity.class), name);
    }

    private static VoiceCheckActivity openVoiceCheck(Activity login, String name) throws Exception {
        ((SapiWebView) login.findViewById(R.id.bdsapi_center_webview)).link("voicelogin");
        // Builds the check from the Intent the sign-in screen recorded when the voice link was
        // followed.
        VoiceCheckActivity check = Robolectric.buildActivity(VoiceCheckActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((TextView) check.findViewById(R.id.bdsapi_voice_input)).setText(name);
        check.findViewById(R.id.bdsapi_voice_submit).performClick();
        // The loading dialog shown on submit is remembered; when a different dialog becomes the
        // latest, the check has answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        return check;
    }

    /** Holds the record button for 1.2 s while the microphone hears what; returns the answering dialog. */
    private static AlertDialog record(Activity screen, int what) throws Exception {
        // Remembers the latest alert, so a newly shown reply can be told apart from it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        View button = screen.findViewById(IdResources.voiceRecordButton);
        sound = what;
        // The touch at (10, 10) is a press inside the button that starts recording; the ACTION_UP
        // after 1.2 seconds stops it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long end = System.currentTimeMillis() + 1200;
        // While waiting, waitFor idles the main looper, so UI work posted during recording still
        // runs.
        waitFor(() -> System.currentTimeMillis() > end);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Either a new dialog appears or the screen finishes. When it finishes without one, the
        // returned dialog is the older one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || screen.isFinishing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The device's microphone: 16-bit samples at 16 kHz, handed out no faster than they are heard. */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * The fixed seed 7 makes the noise the same on every run.
         */
        private final Random random = new Random(7);
        /**
         * start stays 0 until the first read, so the audio clock starts when recording actually
         * begins.
         */
        private long start;
        private long samples;

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            if (start == 0) {
                start = System.currentTimeMillis();
            }
            // Writes 16-bit little-endian samples, low byte first. The i + 1 bound stops before a
            // byte pair that would run past the requested range, and samples keeps counting across
            // calls.
            for (int i = offset; i + 1 < offset + size; i += 2, samples++) {
                // t is the audio time in seconds; for example, sample 16000 is at 1.0 s.
                double t = samples / 16000.0;
                // SPEECH is a 220 Hz tone whose loudness rises and falls six times a second,
                // peaking at 6000, plus noise from -100 to 99. HISS ranges from -60 to 59, and
                // SILENCE is 0.
                int value = sound == SPEECH ? (int) (6000 * Math.abs(Math.sin(2 * Math.PI * 3 * t))
                        * Math.sin(2 * Math.PI * 220 * t)) + random.nextInt(200) - 100
                        : sound == HISS ? random.nextInt(120) - 60 : 0;
                buffer[i] = (byte) value;
                buffer[i + 1] = (byte) (value >> 8);
            }
            // At 16 kHz there are 16 samples per millisecond. For example, after 3200 samples (200
            // ms) handed out 50 ms after start, due is 150 and the read sleeps 150 ms.
            long due = start + samples / 16 - System.currentTimeMillis();
            if (due > 0) {
                try {
                    Thread.sleep(due);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reader's thread can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            // Reports the whole requested size as read.
            return size;
        }
    }
}
