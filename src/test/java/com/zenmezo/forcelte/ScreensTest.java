/*
 * Drives the remaining screens under Robolectric with faked system services. The network screen
 * shows the type and opens the radio info and network settings screens, with toasts when neither
 * can be resolved. RAM Boost shows memory figures and what a boost freed after it ends five
 * seconds later. The flashlight follows the camera permission, pause and resume, and its switch,
 * and shows no torch without a flash. Screens whose permissions were refused before explain why
 * and then ask again.
 */
package com.zenmezo.forcelte;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    @Test
    public void networkScreenShowsTheTypeAndOpensRadioInfoAndSettings() {
        MainActivity activity = launch();
        // Set before Refresh, because the screen reads the type only when asked.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        view(activity, R.id.refresh).performClick();
        assertEquals("Current network is LTE (4G)", ((TextView) view(activity, R.id.nfeed)).getText().toString());

        view(activity, R.id.bt_force).performClick();
        assertEquals("com.android.settings.RadioInfo", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ComponentName settings = new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings");
        view(activity, R.id.bt_search).performClick();
        assertEquals(settings, shadowOf(activity).getNextStartedActivity().getComponent());

        // With activity checks on, starting an unresolvable activity throws, so both buttons must
        // fall back to their toasts.
        shadowOf(activity.getApplication()).checkActivities(true);
        view(activity, R.id.bt_force).performClick();
        assertEquals("This feature is not supported by your device.", ShadowToast.getTextOfLatestToast());
        view(activity, R.id.bt_search).performClick();
        assertEquals("this shortcut is not applicable for your device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ramBoostShowsMemoryAndWhatABoostFreed() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free give 3.00GB used and an arc of 3 / 4 × 100 = 75.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        MainActivity activity = launch();
        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        shadowOf(manager).setMemoryInfo(memory);
        tapDrawer(activity, "RAM Boost");
        assertEquals("Total RAM: 4.00GB", ((TextView) view(activity, R.id.totalnumber)).getText().toString());
        assertEquals("1.00GB", ((TextView) view(activity, R.id.freeram)).getText().toString());
        assertEquals("3.00GB", ((TextView) view(activity, R.id.usedram)).getText().toString());
        ArcProgress arc = view(activity, R.id.arc_progress);
        assertEquals(75, arc.getProgress());

        View bar = view(activity, R.id.p1);
        view(activity, R.id.bt_boost).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Free memory rises to 2 GiB before the boost ends, so it reports 2 − 1 = 1.00GB freed and
        // the arc drops to 50.
        memory.availMem = 2L << 30;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("1.00GB", ((TextView) view(activity, R.id.boostednumber)).getText().toString());
        assertEquals(50, arc.getProgress());

        view(activity, R.id.bt_boost).performClick();
        // A boost that frees nothing shows "Optimized", and the button is usable again afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Optimized", ((TextView) view(activity, R.id.boostednumber)).getText().toString());
        assertTrue(view(activity, R.id.bt_boost).isEnabled());

        // Leaving the screen before a boost ends.
        view(activity, R.id.bt_boost).performClick();
        tapDrawer(activity, "Force LTE");
        // Letting the boost's time pass after the screen is left must not fail the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void flashlightFollowsTheScreenAndTheSwitch() {
        // Without the flash feature the screen never lights the torch, as the next test checks.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tapDrawer(activity, "Flashlight");
        ImageButton button = view(activity, R.id.btnSwitch);
        // The camera waits for the permission the screen asks for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTorch(button, false);
        // Granting permission alone is not enough: the torch turns on at the next resume.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause();
        controller.resume();
        assertTorch(button, true);
        // Pausing must release the torch.
        controller.pause();
        assertTorch(button, false);
        controller.resume();
        // Each tap toggles: the first turns the torch off after resume, and the second turns it
        // back on.
        button.performClick();
        assertTorch(button, false);
        button.performClick();
        assertTorch(button, true);
    }

    @Test
    public void flashlightWithoutAFlashStaysOffOnResume() {
        MainActivity activity = launch();
        tapDrawer(activity, "Flashlight");
        assertTorch(view(activity, R.id.btnSwitch), false);
    }

    @Test
    public void deniedPermissionsAreExplainedAndAskedForAgain() {
        MainActivity activity = launch();
        ShadowApplicationPackageManager packages = Shadow.extract(activity.getPackageManager());
        String read = Manifest.permission.READ_EXTERNAL_STORAGE, write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String camera = Manifest.permission.CAMERA;
        for (String permission : new String[] {read, write, camera}) {
            // With a rationale due for every permission, each screen must toast its reason before
            // asking.
            packages.setShouldShowRequestPermissionRationale(permission, true);
        }
        String[] screens = {"Insta Save", "APK Extractor", "Flashlight"};
        String[] reasons = {"Storage access is needed to save the media", "Storage access is needed to save APK files",
                "Camera access is needed for the flashlight"};
        // Insta Save asks for both storage permissions and the camera, APK Extractor only for
        // storage, and Flashlight only for the camera.
        String[][] asked = {{read, write, camera}, {read, write}, {camera}};
        for (int i = 0; i < screens.length; i++) {
            tapDrawer(activity, screens[i]);
            assertEquals(reasons[i], ShadowToast.getTextOfLatestToast());
            assertArrayEquals(asked[i], shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        }
    }

    private static void assertTorch(ImageButton button, boolean on) {
        assertEquals(on ? R.drawable.switchon : R.drawable.switchoff, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The button image and the camera's "torch" flash mode must agree.
        assertEquals(on, "torch".equals(Camera.open(0).getParameters().getFlashMode()));
    }
}
