/*
 * Merges templates written to temporary directories through TemplateManager.mergeDoc, with
 * Templates.path pointing at that directory, and compares the ISO-8859-1 output with exact
 * expected text. The cases cover variables, conditions, loops, string functions, message arguments
 * and arithmetic; division of a whole number by zero; and several threads merging one template
 * that is too big to cache.
 */
package com.novell.webaccess.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * A template (.htt) merged with provider data as the web access servlet renders a page: TemplateManager
 * compiles it (TemplateCompiler) and Template runs the byte code.
 */
public class TemplateMergeTest
{
  @Test
  public void mergesVariablesConditionsLoopsAndFunctions() throws Exception
  {
    File dir = Files.createTempDirectory("templates").toFile();
    File htt = new File(dir, "list.htt");
    // Traced with count 2: n is 2, so the IF prints "2 people". names splits on ";" into p with c
    // = 2 items, and toHTML escapes the angle brackets. missing is undefined but count is defined,
    // so msg fills {0} with n and {1} with the quoted literal. k is 2 * 2 + 1 = 5.
    Files.write(htt.toPath(), ("{SET n = count}{IF n > 1}{VAR n} people{ELSE}one person{ENDIF}\n"
        + "{SET c = listToArray(names, \";\", \"p\")}{SET i = 0}{WHILE i < c}<li>{VAR toHTML(p[i])}</li>{INC i}{ENDWHILE}\n"
        + "{IFDEF missing}X{ELSEIFDEF count}{VAR msg n \"Lopez\"}{ENDIF} {SET k = n * 2 + 1}{VAR k}").getBytes("UTF-8"));
    Properties cfg = new Properties();
    cfg.setProperty("Templates.path", dir.getCanonicalPath());
    TemplateManager manager = new TemplateManager();
    manager.init(cfg);
    Properties data = new Properties();
    data.setProperty("count", "2");
    data.setProperty("names", "Maria <M>;Mark");
    data.setProperty("msg", "{0} named {1}");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Besides the path and the output stream, the call passes two locales, empty properties and
    // the data properties with the merge values.
    manager.mergeDoc(htt.getCanonicalPath(), out, new I18NLocale(), new I18NLocale(), new Properties(), data, null, null, true);
    // Decoded as ISO-8859-1 so each output byte maps to one character.
    assertEquals("2 people\n<li>Maria &lt;M&gt;</li><li>Mark</li>\n2 named Lopez 5", out.toString("ISO-8859-1"));
  }

  @Test
  public void wholeNumberDividedByZeroMergesToInfinity() throws Exception
  {
    File dir = Files.createTempDirectory("templates").toFile();
    File htt = new File(dir, "rate.htt");
    // Traced with total 7: 7 / 0 must give Infinity rather than an exception, and 7 / 2 is
    // expected to merge as 3.
    Files.write(htt.toPath(), "{SET r = total / count}{SET h = total / 2}{VAR r} per item, {VAR h} each half".getBytes("UTF-8"));
    Properties cfg = new Properties();
    cfg.setProperty("Templates.path", dir.getCanonicalPath());
    TemplateManager manager = new TemplateManager();
    manager.init(cfg);
    Properties data = new Properties();
    data.setProperty("total", "7");
    data.setProperty("count", "0");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    manager.mergeDoc(htt.getCanonicalPath(), out, new I18NLocale(), new I18NLocale(), new Properties(), data, null, null, true);
    assertEquals("Infinity per item, 3 each half", out.toString("ISO-8859-1"));
  }

  /**
   * The timeout turns a merge that never finishes into a failure instead of a hung build.
   */
  @Test(timeout = 30000)
  public void concurrentMergesOfATemplateTooBigForTheCacheAllFinish() throws Exception
  {
    File dir = Files.createTempDirectory("templates").toFile();
    File htt = new File(dir, "big.htt");
    StringBuilder text = new StringBuilder();
    // 20000 numbered lines make a template far larger than the 1 KB cache set below.
    for (int i = 0; i < 20000; i++)
      text.append("line ").append(i).append('\n');
    Files.write(htt.toPath(), text.toString().getBytes("UTF-8"));
    Properties cfg = new Properties();
    cfg.setProperty("Templates.path", dir.getCanonicalPath());
    // 1 KB: the compiled template never fits, so it is never cached
    cfg.setProperty("Templates.Cache.size", "1");
    TemplateManager manager = new TemplateManager();
    manager.init(cfg);
    String[] pages = new String[4];
    Thread[] threads = new Thread[pages.length];
    for (int k = 0; k < threads.length; k++)
    {
      // An effectively final copy of k for the lambda, picking this thread's slot in pages.
      int n = k;
      threads[k] = new Thread(() -> {
        try
        {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          manager.mergeDoc(htt.getCanonicalPath(), out, new I18NLocale(), new I18NLocale(), new Properties(), new Properties(), null, null, true);
          // Each thread writes only its own slot; join makes the writes visible to the test
          // thread.
          pages[n] = out.toString("ISO-8859-1");
        }
        catch (Exception e)
        {
          // An exception ends that thread and leaves its slot null, so the final assertion fails.
          throw new RuntimeException(e);
        }
      });
      threads[k].start();
    }
    for (Thread t : threads)
      t.join();
    // The template has no tags, so every page must equal the raw text.
    for (String page : pages)
      assertEquals(text.toString(), page);
  }
}
