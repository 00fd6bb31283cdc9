/*
 * Stand-in for the host of the applets: the web browser that showed the appliance's admin pages.
 * A small applet viewer: it reads a page, makes each <applet> (class from the class path) with its
 * <param>s, gives it a stub and a context (the page's other applets by name, the code base, the
 * status line on stdout), shows them in one window, calls init() and start(), and then runs the
 * page's script as the browser's JavaScript would: the lines of <script type="text/x-applet-calls">,
 * each "AppletName.method(arg, ...)" with int, "string" or null arguments, result printed.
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
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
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
        frame.pack();
        frame.setVisible(true);
        for (Applet a : applets.values()) a.init();
        for (Applet a : applets.values()) a.start();
        frame.validate();
        return frame;
    }

    static Object value(String s) {
        s = s.trim();
        if (s.equals("null")) return null;
        if (s.startsWith("\"")) return s.substring(1, s.length() - 1);
        if (s.equals("true") || s.equals("false")) return Boolean.valueOf(s);
        return Integer.valueOf(s);
    }

    static List<String> split(String args) {
        List<String> list = new ArrayList<String>();
        Matcher m = Pattern.compile("\"[^\"]*\"|[^,\\s][^,]*").matcher(args);
        while (m.find()) list.add(m.group());
        return list;
    }

    /** Runs one script line "Applet.method(args)" and returns the result. */
    public Object call(String line) throws Exception {
        Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)\\s*;?").matcher(line.trim());
        if (!m.matches()) throw new IllegalArgumentException("not a call: " + line);
        Applet target = applets.get(m.group(1));
        List<String> args = split(m.group(3));
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(m.group(2)) || method.getParameterCount() != args.size()) continue;
            Object[] values = new Object[args.size()];
            Class<?>[] types = method.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < values.length; i++) {
                values[i] = value(args.get(i));
                Class<?> t = types[i];
                fits &= (null == values[i] && !t.isPrimitive()) || (values[i] instanceof Integer && t == int.class)
                    || (values[i] instanceof Boolean && t == boolean.class) || (null != values[i] && t.isInstance(values[i]));
            }
            if (fits) return method.invoke(target, values);
        }
        throw new NoSuchMethodException(line);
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
        frame.pack();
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

    public void showDocument(URL url) { System.out.println("showDocument " + url); }

    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }

    public void showStatus(String status) { System.out.println("status: " + status); }

    public void setStream(String key, InputStream stream) { streams.put(key, stream); }

    public InputStream getStream(String key) { return streams.get(key); }

    public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
