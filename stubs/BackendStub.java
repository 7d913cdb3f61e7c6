/*
 * BackendStub: a stand-in for the app's vendor backend (the PHP server behind the hard-coded
 * *.example URLs), which can't be had. For tests and local runs only.
 *
 * Run:   java stubs/BackendStub.java [dir]        (JDK 17; root, as it binds 127.0.0.1:443)
 * It serves https only. It makes a fresh self-signed certificate for the app's host names with keytool and writes, into dir
 * (default "target"): backend-stub-key.p12 (server key), backend-stub.crt and backend-stub-trust.p12,
 * the PKCS12 trust store for clients (password "changeit"). When the port listens it prints
 * "BackendStub ready" on stdout. Client JVM flags: -Djdk.net.hosts.file=stubs/hosts
 * -Djavax.net.ssl.trustStore=<dir>/backend-stub-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * -Djavax.net.ssl.trustStoreType=PKCS12
 *
 * What it does:
 * - uploads store rows in memory per keyemail; imports and view-only reads give them back as one line
 *   {"server_response":[...]} with string values only, under the names the app reads;
 * - sign-in: get_email, v1_userinfo, get_otp (the code is printed on stdout as "OTP for x: 1234";
 *   the backup service's end date cd is in the past: unpaid),
 *   v1_login/v2_login always refuse, viewonly grants nothing;
 * - GET /stub/rows?table=T&keyemail=K returns the stored rows of one table (for tests).
 * -Dstub.verbose=true logs each request on stderr.
 */

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.security.*;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public class BackendStub {
    static final String[] HTTPS_HOSTS = {"app-server.example", "app.example", "backend.example", "billing.example",
        "collection-server.example", "dairy-server.example", "dairy-sync.example", "dairy-vendor.example", "dairy.example",
        "dairyapp.example", "dairyserver.example", "dairysync.example", "ledger-sync.example", "login-server.example",
        "milk-collection.example", "milkbill-server.example", "milkdata.example", "milkserver.example",
        "mirror-host.example", "ratemaster.example", "rates.example", "ratesync.example", "registry-server.example",
        "sync-server.example", "sync.example", "userinfo.example", "vendor-site.example"};
    static final String PASS = "changeit";

    static final List<String> PARTY = List.of("mmcode", "mmname", "city", "mobile", "bonus", "bontype", "category");
    static final List<String> RATE = List.of("cattle", "wef", "fromfat", "tofat", "fromsnf", "tosnf",
        "fatkgrate", "snfkgrate", "clr", "category");
    static final List<String> RATE_KEY = List.of("cattle", "wef", "fromfat", "fromsnf", "clr", "category", "mmcode");
    static final List<String> COL = List.of("cattle", "doc_dt", "shift", "mmcode", "mmname", "wt", "fat", "snf",
        "clr", "rate", "amount", "bonus", "bonusamt", "bontype", "category");
    static final List<String> DAIRY = List.of("dairyname", "dairyadd", "city", "mobile");
    static final List<String> SETTING = List.of("buffminfat", "btpname", "snfmannual", "fatadd", "fatmulti",
        "enteronlyfatincol", "senderid", "senderpwd", "sendername", "snful", "slipformatno");
    static final List<String> PAYMENT = List.of("doc_dt", "code", "name", "drcr", "amount", "remark", "category");
    static final List<String> ITEMSALE = List.of("doc_dt", "code", "name", "itemname", "unit", "rate", "amount",
        "wt", "remark", "category");

    /** How an upload endpoint stores: table, upsert key (empty = one row per keyemail, null = all fields),
     *  renames (sent name -> stored name), defaults for absent fields, and whether delflag d deletes. */
    record Upload(String table, List<String> key, Map<String, String> rename, Map<String, String> dflt, boolean del) {}
    /** How a read endpoint answers: table, reply keys, and the column the request's mmcode filters on. */
    record Read(String table, List<String> keys, String mmcodeCol) {}

    static final Map<String, Upload> UPLOADS = new HashMap<>();
    static final Map<String, Read> READS = new HashMap<>();
    static {
        Map<String, String> none = Map.of();
        UPLOADS.put("milkman", new Upload("milkman", List.of("mmcode", "category"), Map.of("phone", "mobile"), none, true));
        Map<String, String> rate0 = Map.of("tofat", "0", "fromsnf", "0", "tosnf", "0", "snfkgrate", "0", "clr", "0");
        for (String e : List.of("ratemastersync", "ratemasterfatsnf_v1", "ratemasterfat_v1", "ratemasterfatclr_v1",
                "advanceratemaster_v1"))
            UPLOADS.put(e, new Upload("ratemaster", RATE_KEY, none, rate0, true));
        Upload col = new Upload("milkcol", List.of("doc_dt", "shift", "mmcode", "category"), none, none, true);
        UPLOADS.put("milkcol", col);
        UPLOADS.put("v2_milkcol", col);
        UPLOADS.put("dairymaster", new Upload("dairymaster", List.of(), Map.of("address", "dairyadd"), none, false));
        UPLOADS.put("setting", new Upload("setting", List.of(), Map.of("onlyfat", "enteronlyfatincol"), none, false));
        UPLOADS.put("payment", new Upload("payment", PAYMENT, Map.of("mmcode", "code", "mmname", "name"), none, false));
        UPLOADS.put("itemsale", new Upload("itemsale", ITEMSALE, none, none, false));
        for (String e : List.of("itempurch", "item", "achead", "bulkdata", "itemtest"))
            UPLOADS.put(e, new Upload(e, null, none, none, false));

        READS.put("milkmanimport", new Read("milkman", PARTY, null));
        READS.put("ratemasterimport", new Read("ratemaster", RATE, null));
        READS.put("ratemasterimportsiwan", new Read("ratemaster", RATE, null));
        for (String e : List.of("milkcolimport", "import_collection", "viewonly_milkbill"))
            READS.put(e, new Read("milkcol", COL, "mmcode"));
        READS.put("dairymasterimport", new Read("dairymaster", DAIRY, null));
        READS.put("settingimport", new Read("setting", SETTING, null));
        READS.put("btpimport", new Read("setting", List.of("btpname"), null));
        READS.put("paymentimport", new Read("payment", PAYMENT, "code"));
        READS.put("viewonly_payment", new Read("payment", PAYMENT, "code"));
        READS.put("itemsaleimport", new Read("itemsale", ITEMSALE, "code"));
    }

    /** table + "\n" + keyemail -> rows. Guarded by synchronized (DATA). */
    static final Map<String, List<Map<String, String>>> DATA = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();
    static final boolean VERBOSE = Boolean.getBoolean("stub.verbose");

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "target").toAbsolutePath();
        InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 50); // bind first: a second copy stops here
        https.setHttpsConfigurator(new HttpsConfigurator(makeCertificate(dir)));
        https.createContext("/", BackendStub::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.out.println("BackendStub trust store: " + dir.resolve("backend-stub-trust.p12")
            + " (PKCS12, password " + PASS + ")");
        System.out.println("BackendStub ready");
        System.out.flush();
    }

    static SSLContext makeCertificate(Path dir) throws Exception {
        Files.createDirectories(dir);
        Path key = dir.resolve("backend-stub-key.p12"), crt = dir.resolve("backend-stub.crt"),
            trust = dir.resolve("backend-stub-trust.p12");
        for (Path p : List.of(key, crt, trust)) Files.deleteIfExists(p);
        String san = "SAN=dns:" + String.join(",dns:", HTTPS_HOSTS);
        keytool("-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "stub", "-dname", "CN=BackendStub",
            "-ext", san, "-validity", "3650", "-keystore", key.toString(), "-storetype", "PKCS12",
            "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", key.toString(), "-storetype", "PKCS12",
            "-storepass", PASS, "-file", crt.toString());
        keytool("-importcert", "-noprompt", "-alias", "backend-stub", "-file", crt.toString(),
            "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", PASS);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(key)) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.php$", "");
            String ctype = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Map<String, String> f = new LinkedHashMap<>(form(ex.getRequestURI().getRawQuery(), null));
            String raw = null;
            if (name.equals("itemtest") && !ctype.contains("x-www-form-urlencoded")) {
                raw = new String(body, StandardCharsets.UTF_8); // raw JSON-ish body
                Matcher m = Pattern.compile("\"keyemail\"\\s*:\\s*\"([^\"]*)\"").matcher(raw);
                if (m.find()) f.put("keyemail", m.group(1));
            } else {
                f.putAll(form(new String(body, StandardCharsets.ISO_8859_1), charsetOf(ctype)));
            }
            String ke = f.getOrDefault("keyemail", "");
            if (VERBOSE) System.err.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
                + path + " " + (raw != null ? raw : f));
            String reply = answer(path, name, ke, f, raw);
            if (reply == null) { send(ex, 404, "not found: " + path); return; }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "error");
        } finally {
            ex.close();
        }
    }

    static String answer(String path, String name, String ke, Map<String, String> f, String raw) {
        if (path.equals("/stub/rows")) return dump(f.getOrDefault("table", ""), ke);
        switch (name) {
            case "get_email": {
                String email = f.getOrDefault("keyemail", "").trim();
                boolean known = !email.isEmpty() && !rowsOf("userinfo", email.toLowerCase(Locale.ROOT)).isEmpty();
                return json(List.of(Map.of("email", known ? email : "zemptyz")), List.of("email"));
            }
            case "v1_userinfo": {
                String email = f.getOrDefault("email", "").trim();
                if (email.isEmpty()) return "Email missing";
                Map<String, String> row = new LinkedHashMap<>(f);
                store("userinfo", email.toLowerCase(Locale.ROOT), row, List.of(), false);
                return "Registered";
            }
            case "get_otp": {
                String otp = Integer.toString(1000 + RANDOM.nextInt(999000)); // 4 to 6 digits
                synchronized (System.out) { System.out.println("OTP for " + ke + ": " + otp); System.out.flush(); }
                // cd is the paid backup service's end date; as for an unpaid user it has passed
                return json(List.of(Map.of("otp", otp, "cd", "2000-01-01")), List.of("otp", "cd"));
            }
            case "v1_login": case "v2_login":
                return "Invalid Login ID or Password.";
            case "viewonly": // grants nothing: not view-only, no days left, no soft type
                return json(List.of(Map.of("expirydays", "0")),
                    List.of("viewonly", "expirydays", "softtype", "commonmessage", "appversion"));
        }
        Upload up = UPLOADS.get(name);
        if (up != null) {
            Map<String, String> row = new LinkedHashMap<>();
            if (raw != null) row.put("body", raw);
            for (Map.Entry<String, String> e : f.entrySet())
                if (!e.getKey().equals("keyemail") && !e.getKey().equals("delflag"))
                    row.put(up.rename().getOrDefault(e.getKey(), e.getKey()), e.getValue());
            up.dflt().forEach(row::putIfAbsent);
            if (up.key() != null) for (String k : up.key()) row.putIfAbsent(k, "");
            boolean delete = up.del() && "d".equalsIgnoreCase(f.getOrDefault("delflag", "").trim());
            store(up.table(), ke, row, up.key(), delete);
            return delete ? "Deleted" : "Saved";
        }
        Read rd = READS.get(name);
        return rd == null ? null : rows(rd.table(), ke, rd, f);
    }

    /** Upsert (or delete) row in table for ke, matching existing rows on key (null: all fields). */
    static void store(String table, String ke, Map<String, String> row, List<String> key, boolean delete) {
        Collection<String> k = key != null ? key : row.keySet();
        synchronized (DATA) {
            List<Map<String, String>> rows = DATA.computeIfAbsent(table + "\n" + ke, x -> new ArrayList<>());
            int at = -1;
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, String> old = rows.get(i);
                boolean same = key != null || old.keySet().equals(row.keySet());
                for (String c : k) same &= norm(c, old.get(c)).equals(norm(c, row.get(c)));
                if (same) { at = i; rows.remove(i); }
            }
            if (!delete) rows.add(at < 0 ? rows.size() : at, row);
        }
    }

    static String norm(String col, String v) {
        v = v == null ? "" : v.trim();
        LocalDate d = (col.equals("doc_dt") || col.equals("wef")) ? date(v) : null;
        return d != null ? d.toString() : v;
    }

    static List<Map<String, String>> rowsOf(String table, String ke) {
        synchronized (DATA) {
            List<Map<String, String>> rows = DATA.get(table + "\n" + ke);
            return rows == null ? List.of() : new ArrayList<>(rows);
        }
    }

    /** GET /stub/rows: all stored fields of a table. */
    static String dump(String table, String ke) {
        List<Map<String, String>> rows = rowsOf(table, ke);
        Set<String> keys = new LinkedHashSet<>();
        rows.forEach(r -> keys.addAll(r.keySet()));
        return json(rows, new ArrayList<>(keys));
    }

    /** An import or view-only read: rows of ke, within fromdt/todt or fromdate/todate, and the mmcode. */
    static String rows(String table, String ke, Read rd, Map<String, String> f) {
        LocalDate from = date(f.getOrDefault("fromdt", f.getOrDefault("fromdate", "")));
        LocalDate to = date(f.getOrDefault("todt", f.getOrDefault("todate", "")));
        String mm = f.getOrDefault("mmcode", "").trim();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rowsOf(table, ke)) {
            if (from != null || to != null) {
                LocalDate d = date(r.getOrDefault("doc_dt", ""));
                if (d == null || (from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            }
            if (!mm.isEmpty() && rd.mmcodeCol() != null && !mm.equals(r.getOrDefault(rd.mmcodeCol(), "").trim()))
                continue;
            out.add(r);
        }
        return json(out, rd.keys());
    }

    /** dd-MM-yyyy (also d/M/yyyy, or yyyy-MM-dd); null if not a date. */
    static LocalDate date(String s) {
        String[] p = s.trim().split("[-/.]");
        try {
            if (p.length != 3) return null;
            return p[0].length() == 4
                ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One line {"server_response":[{...}]}: the given keys of each row, all strings, missing -> "". */
    static String json(List<? extends Map<String, String>> rows, List<String> keys) {
        StringBuilder sb = new StringBuilder("{\"server_response\":[");
        for (int i = 0; i < rows.size(); i++) {
            sb.append(i > 0 ? ",{" : "{");
            for (int j = 0; j < keys.size(); j++) {
                String v = rows.get(i).get(keys.get(j));
                sb.append(j > 0 ? "," : "").append(quote(keys.get(j))).append(':').append(quote(v == null ? "" : v));
            }
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    static Charset charsetOf(String ctype) {
        Matcher m = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE).matcher(ctype);
        try { return m.find() ? Charset.forName(m.group(1)) : null; } catch (RuntimeException e) { return null; }
    }

    /** Decodes a form body or query; with no declared charset, UTF-8 unless that fails, then ISO-8859-1. */
    static Map<String, String> form(String s, Charset cs) {
        Map<String, String> f = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return f;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            f.put(decode(eq < 0 ? part : part.substring(0, eq), cs), eq < 0 ? "" : decode(part.substring(eq + 1), cs));
        }
        return f;
    }

    static String decode(String s, Charset cs) {
        try {
            if (cs != null) return URLDecoder.decode(s, cs);
            String u = URLDecoder.decode(s, StandardCharsets.UTF_8);
            return u.indexOf('\uFFFD') < 0 ? u : URLDecoder.decode(s, StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
            (text.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }
}
