package com.jalriza.sksharma.sqlitereglogin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runner for the tests that reach the backend: the app's org.apache.http classes come from httpclient (android-all's
 * old ones break DefaultHttpClient over https), and the stand-in stubs/BackendStub.java runs, once per JVM, as a
 * child process on 127.0.0.1:443 (stubs/hosts and the trust store are set in surefire's argLine).
 */
public class BackendStubRunner extends RobolectricTestRunner {

    private static final BlockingQueue<String> OTPS = new LinkedBlockingQueue<>();
    private static final CountDownLatch READY = new CountDownLatch(1);
    private static final StringBuilder OUTPUT = new StringBuilder();
    private static Process stub;

    public BackendStubRunner(Class<?> testClass) throws Exception {
        super(testClass);
        start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("org.apache.http.") // httpclient's, from the class path (declared before android-all)
            .doNotAcquireClass(BackendStubRunner.class.getName()) // one stand-in, one OTP queue for the JVM
            .build();
    }

    /** Starts `java stubs/BackendStub.java <trust store dir>` unless it runs; returns when it listens. */
    public static synchronized void start() throws Exception {
        if (stub == null) {
            String dir = new File(System.getProperty("javax.net.ssl.trustStore", "target/x")).getAbsoluteFile().getParent();
            stub = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/BackendStub.java", dir).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            Thread drain = new Thread(() -> drain(stub.getInputStream()), "BackendStub output");
            drain.setDaemon(true);
            drain.start();
        }
        if (!READY.await(60, TimeUnit.SECONDS) || !stub.isAlive()) {
            throw new IllegalStateException("BackendStub is not running (port 443 free? root?):\n" + OUTPUT);
        }
    }

    private static void drain(InputStream in) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                synchronized (OUTPUT) {
                    OUTPUT.append(line).append('\n');
                }
                if (line.startsWith("OTP for ")) {
                    OTPS.add(line.substring(8));
                }
                if (line.equals("BackendStub ready")) {
                    READY.countDown();
                }
            }
        } catch (Exception e) {
            OUTPUT.append(e);
        }
        READY.countDown(); // it ended
    }

    /** Surefire listener (pom): starts the stand-in before the first test, so the trust store is there before any TLS. */
    public static class Start extends RunListener {
        @Override
        public void testRunStarted(Description description) {
            try {
                start();
            } catch (Exception e) {
                System.err.println(e.getMessage()); // the server tests fail on it; the others run
            }
        }
    }

    /** The code of the stand-in's next OTP line for email, in the order the requests came (waits up to 10 s). */
    public static String nextOtp(String email) throws InterruptedException {
        for (String line; (line = OTPS.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (line.startsWith(email + ": ")) {
                return line.substring(email.length() + 2);
            }
        }
        return null;
    }

    /** The rows the stand-in holds in table for keyemail, as its one-line JSON (org.json is the sandbox's own). */
    public static String rows(String table, String keyemail) throws Exception {
        URI uri = URI.create("https://dairysync.example/stub/rows?table=" + table + "&keyemail="
            + URLEncoder.encode(keyemail, StandardCharsets.UTF_8));
        try (InputStream in = uri.toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
