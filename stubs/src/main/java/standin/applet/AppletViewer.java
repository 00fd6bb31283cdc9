/*
 * Stand-in for the host of the applets: the web browser that showed the appliance's admin pages.
 * A small applet viewer: it reads a page, makes each <applet> (class from the class path) with its
 * <param>s, gives it a stub and a context (the page's other applets by name, the code base, the
 * status line on stdout), shows them in one window, calls init() and start(), and then runs the
 * page's script as the browser's JavaScript would: the lines of <script type="text/x-applet-calls">,
 * each "AppletName.method(arg, ...)" with int, "string", true/false, null or another such call as
 * arguments, result printed; post("url", body) posts the body (none: nothing) as the page's XMLHttpRequest did
 * (text/xml when it is XML, else text/plain; the url relative to the framework's code base; with
 * the page's web session, <meta name="nas-session" content="...">, in the nas-session
 * header) and answers the reply's text. After each line it does what the page's timer did with the messages
 * the framework queued: a "TransportInvoke" ("name\nrequest", the request SOAP text or a command)
 * is posted to the code base's TransportRedirectServlet and its answer handed to the panel's
 * provideServerResponse(name, answer); an "Alert_Msg" is printed.
 *
 * java standin.applet.AppletViewer page.html [-shot image.png] [-exit]
 */
package standin.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletContext {

    private final Map<String, Applet> applets = new LinkedHashMap<String, Applet>();
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
    private final URL documentBase;
    private String session = null;

    public AppletViewer(URL documentBase) {
        this.documentBase = documentBase;
    }

    static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }

    /** Makes the page's applets; returns the frame that shows them. */
    public Frame load(String page) throws Exception {
        Frame frame = new Frame(documentBase.toString());
        frame.setLayout(new FlowLayout(FlowLayout.LEFT));
        frame.addWindowListener(new WindowAdapter() {
            // Exits at once without calling stop() and destroy(), which a browser calls on each
            // applet when it leaves the page.
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        Matcher meta = Pattern.compile("<meta\\s+name=\"nas-session\"\\s+content=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(page);
        if (meta.find()) session = meta.group(1);
        Matcher m = Pattern.compile("<applet(\\s[^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
        while (m.find()) {
            String tag = m.group(1);
            final Map<String, String> params = new HashMap<String, String>();
            Matcher p = Pattern.compile("<param\\s[^>]*>", Pattern.CASE_INSENSITIVE).matcher(m.group(2));
            while (p.find())
                params.put(attr(p.group(), "name").toLowerCase(), attr(p.group(), "value"));
            String code = attr(tag, "code").replaceAll("\\.class$", "");
            String name = attr(tag, "name");
            params.put("name", name);
            String cb = attr(tag, "codebase");
            final URL codeBase = (null == cb) ? documentBase : new URL(documentBase, cb);
            final Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
            final Dimension size = new Dimension(Integer.parseInt(attr(tag, "width")), Integer.parseInt(attr(tag, "height")));
            applet.setStub(new AppletStub() {
                // Always true here, unlike a browser's stub, which reports an applet active only
                // from just before start() until just before stop().
                public boolean isActive() { return true; }
                public URL getDocumentBase() { return documentBase; }
                public URL getCodeBase() { return codeBase; }
                public String getParameter(String n) { return params.get(n.toLowerCase()); }
                public AppletContext getAppletContext() { return AppletViewer.this; }
                public void appletResize(int w, int h) { applet.setSize(w, h); }
            });
            applet.setSize(size);
            applet.setPreferredSize(size);
            applets.put(name, applet);
            frame.add(applet);
        }
        fit(frame);
        frame.setVisible(true);
        for (Applet a : applets.values()) a.init();
        for (Applet a : applets.values()) a.start();
        frame.validate();
        return frame;
    }

    /** sizes the window to its applets, wrapping them into lines as a page wider than the screen */
    static void fit(Frame frame) {
        frame.pack();
        int max = Math.min(1200, Toolkit.getDefaultToolkit().getScreenSize().width);
        if (frame.getWidth() <= max) return;
        frame.setSize(max, 2000);
        frame.validate();
        int bottom = 0;
        for (java.awt.Component c : frame.getComponents()) bottom = Math.max(bottom, c.getY() + c.getHeight());
        frame.setSize(max, bottom + frame.getInsets().bottom + 5);
        frame.validate();
    }

    /** Runs one script line "Applet.method(args)" and returns the result. */
    public Object call(String line) throws Exception {
        int[] pos = { 0 };
        String s = line.trim();
        if (s.endsWith(";")) s = s.substring(0, s.length() - 1);
        Object o = eval(s, pos);
        if (pos[0] != s.length()) throw new IllegalArgumentException("not a call: " + line);
        pump();
        return o;
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    /** a literal or a call, from pos[0] on */
    private Object eval(String s, int[] pos) throws Exception {
        skip(s, pos);
        // A string literal ends at the next double quote, and only \n becomes a line break, unlike
        // JavaScript, which also reads escapes such as \" and \\ and takes strings in single
        // quotes.
        if (s.startsWith("\"", pos[0])) {
            int e = s.indexOf('"', pos[0] + 1);
            String v = s.substring(pos[0] + 1, e);
            pos[0] = e + 1;
            return v.replace("\\n", "\n");
        }
        Matcher m = Pattern.compile("(-?\\d+)|(null|true|false)\\b|(\\w+)(?:\\.(\\w+))?\\s*\\(").matcher(s);
        m.region(pos[0], s.length());
        if (!m.lookingAt()) throw new IllegalArgumentException("not a call: " + s);
        pos[0] = m.end();
        if (null != m.group(1)) return Integer.valueOf(m.group(1));
        if (null != m.group(2)) return m.group(2).equals("null") ? null : Boolean.valueOf(m.group(2));
        List<Object> args = new ArrayList<Object>();
        skip(s, pos);
        while (s.charAt(pos[0]) != ')') {
            args.add(eval(s, pos));
            skip(s, pos);
            if (s.charAt(pos[0]) == ',') pos[0]++;
        }
        pos[0]++;
        if (null == m.group(4)) {
            if (!m.group(3).equals("post")) throw new NoSuchMethodException(m.group(3));
            return post((String)args.get(0), (String)args.get(1));
        }
        return invoke(applets.get(m.group(3)), m.group(4), args.toArray());
    }

    private static Object invoke(Object target, String name, Object[] values) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != values.length) continue;
            Class<?>[] types = method.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < values.length; i++) {
                Class<?> t = types[i];
                fits &= (null == values[i] && !t.isPrimitive()) || (values[i] instanceof Integer && t == int.class)
                    || (values[i] instanceof Boolean && t == boolean.class) || (null != values[i] && t.isInstance(values[i]));
            }
            if (fits) return method.invoke(target, values);
        }
        throw new NoSuchMethodException(name);
    }

    /** posts the body to the url (relative to the framework's code base) and answers the reply */
    public String post(String url, String body) throws Exception {
        if (null == body) return null;
        Applet fw = applets.get("HTMLFramework");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)new URL(null == fw ? documentBase : fw.getCodeBase(), url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", body.trim().startsWith("<") ? "text/xml" : "text/plain");
        if (null != session) c.setRequestProperty("nas-session", session);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** the messages the page's timer took from the framework: requests to the server, alerts */
    private void pump() throws Exception {
        Applet fw = applets.get("HTMLFramework");
        if (null == fw) return;
        while (true) {
            Object name = invoke(fw, "messageNext", new Object[0]);
            if (null == name) return;
            Object data = invoke(fw, "messageGetCurrentData", new Object[0]);
            if ("Alert_Msg".equals(name)) {
                System.out.println("alert: " + data);
            } else if ("TransportInvoke".equals(name) && null != data) {
                String sData = data.toString();
                int i = sData.indexOf('\n');
                String sName = sData.substring(0, i), sRequest = sData.substring(i + 1);
                if (!sRequest.trim().startsWith("<"))
                    sRequest = (String)invoke(fw, "buildXMLRequest", new Object[] { sName, sRequest });
                String answer = post("TransportRedirectServlet/request", sRequest);
                System.out.println(sName + " = " + invoke(invoke(fw, "getPanel", new Object[0]), "provideServerResponse", new Object[] { sName, answer }));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        File file = new File(args[0]);
        String page = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        AppletViewer viewer = new AppletViewer(file.toURI().toURL());
        Frame frame = viewer.load(page);
        Matcher s = Pattern.compile("<script\\s+type=\"text/x-applet-calls\">(.*?)</script>", Pattern.DOTALL).matcher(page);
        while (s.find())
            for (String line : s.group(1).split("\n"))
                if (line.trim().length() > 0 && !line.trim().startsWith("//"))
                    System.out.println(line.trim() + " = " + viewer.call(line));
        fit(frame);
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("-shot")) {
                Thread.sleep(1000);
                BufferedImage img = new java.awt.Robot().createScreenCapture(frame.getBounds());
                javax.imageio.ImageIO.write(img, "png", new File(args[++i]));
            } else if (args[i].equals("-exit")) {
                System.exit(0);
            }
        }
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    public Applet getApplet(String name) { return applets.get(name); }

    public Enumeration<Applet> getApplets() { return Collections.enumeration(new ArrayList<Applet>(applets.values())); }

    /**
     * Only prints the URL, where a browser loads it in its window or in the named target frame.
     */
    public void showDocument(URL url) { System.out.println("showDocument " + url); }

    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }

    public void showStatus(String status) { System.out.println("status: " + status); }

    public void setStream(String key, InputStream stream) { streams.put(key, stream); }

    public InputStream getStream(String key) { return streams.get(key); }

    public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
