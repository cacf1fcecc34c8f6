package com.ixrotec.gushpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.ixrotec.gushpush.helpers.SessionManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test steps: one server stand-in per test run (stubs/ApiServer.java, a process on this
 * machine whose printed log gives the one-time codes), activities started as the app starts them,
 * and waits that let Volley's answers reach the main looper.
 */
public abstract class AppTest {
    static final File LOG = new File("target/server.log");
    private static final AtomicLong NUMBERS = new AtomicLong(System.nanoTime() % 1_000_000_000L);

    static {
        // The server's address is a setting: set before URLs is first read.
        if (System.getProperty("gushpush.server") == null) {
            try {
                int port;
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                Process server = new ProcessBuilder("java", "stubs/ApiServer.java", String.valueOf(port))
                        .redirectErrorStream(true).redirectOutput(LOG).start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                for (int i = 0; i < 200 && !Files.readString(LOG.toPath()).contains("listening"); i++) {
                    Thread.sleep(100);
                }
                System.setProperty("gushpush.server", "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A fresh 10-digit mobile number for each registration. */
    protected static String newNumber() {
        return "9" + String.format("%09d", NUMBERS.incrementAndGet() % 1_000_000_000L);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that from asked for last, which must be of class cls. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Runs the main looper until condition holds, as Volley's answers arrive on it. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            }
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets every request in flight finish. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs step as when the network is down: this machine's HTTP goes to a proxy port where
     * nothing listens, so each request made meanwhile fails to connect.
     */
    protected static void offline(Runnable step) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        try {
            step.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** Volley's live network threads: one queue has four, however many screens asked. */
    protected static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher && t.isAlive() && !t.isInterrupted()).count();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The one-time code the server printed last for the number. */
    protected static String printedCode(String number) throws Exception {
        List<String> lines = Files.readAllLines(LOG.toPath());
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("OTP " + number + " ")) {
                return lines.get(i).split(" ")[2];
            }
        }
        throw new AssertionError("no code printed for " + number);
    }

    /** Posts a form to the server as the app does and answers its JSON. */
    protected static JSONObject post(String endpoint, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a user on the server and logs in there with the printed code, storing the
     * returned user in the app's session as OtpActivity does; answers the user record.
     */
    protected static JSONObject loggedIn(String userType, String name, String cityId, String categories) throws Exception {
        String number = newNumber();
        String server = System.getProperty("gushpush.server");
        post(server + "Registration", "Name", name, "BusinessName", userType.equals("2") ? name : "",
                "BusinessCategory", categories, "MobileNo", number, "CityID", cityId, "UserType", userType);
        String userId = post(server + "Login", "MobileNo", number, "UserType", userType).getString("mUserID");
        JSONObject user = post(server + "VerifyOTP", "UserID", userId, "OTP", printedCode(number)).getJSONObject("Data");
        new SessionManager(RuntimeEnvironment.getApplication()).loginUser(user);
        return user;
    }

    /** Whether the view tree shows the text somewhere. */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
