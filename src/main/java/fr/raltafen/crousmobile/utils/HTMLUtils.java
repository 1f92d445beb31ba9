/*
 * Builds HTML page strings for a web view. The Vector overload wraps each non-empty item in a
 * paragraph, or in a centred image tag if it starts with "http", and the String overload inserts
 * the content as it is. Both add a style block, which sets the Montserrat font, text size and
 * colour, and then pass the result through addPTag. addPTag puts each "<img" tag in a paragraph
 * with id maxWidth, which the "#maxWidth img" style rule limits to full width. addStyleToHtml adds
 * the same default style to HTML that already exists, and createHtmlWithTextCentered fills a
 * template file.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.app.ResManager;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class HTMLUtils {

    /**
     * These defaults are public and not final, so changing them affects every later call of the
     * short overloads and of addStyleToHtml.
     */
    public static String DEFAULT_TEXT_COLOR = "rgb(55,56,56)";
    public static String DEFAULT_TEXT_SIZE = "14px";
    public static String DEFAULT_WEBVIEW_WIDTH_SIZE = "device-width";

    private HTMLUtils() {
    }

    public static String wrapHTMLContent(Vector contentElements, Vector styleUrl) {
        return wrapHTMLContent(contentElements, styleUrl, DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE, DEFAULT_WEBVIEW_WIDTH_SIZE);
    }

    public static String wrapHTMLContent(Vector contentElements, Vector styleUrl, String textColor, String textSize,
                                         String webViewWidth) {

        StringBuffer html = new StringBuffer(
                "<html><head><meta charset=\"UTF-8\"><meta name=\"Viewport\" content=\"width="
                        + webViewWidth + ", initial-scale=1\" />");

        // Generate Style
        html.append(HTMLUtils.getStyle(textColor, textSize));

        // pour les lien style dans le header
        if (styleUrl != null) {
            // Each item is appended as it is, so callers must pass complete tags such as link or
            // style elements, not bare URLs.
            for (int i = 0; i < styleUrl.size(); i++) {
                html.append(styleUrl.elementAt(i));
            }
        }

        html.append("</head><body>");

        int nbContents = contentElements.size();
        Object content;
        for (int i = 0; i < nbContents; i++) {
            content = contentElements.elementAt(i);

            // Items whose text is null-or-empty are skipped, so they produce no empty paragraph.
            if (!StringUtils.isNullOrEmpty(content.toString())) {
                // On ajoute le contenu dans un paragraphe sauf si c'est une image
                if (contentElements.elementAt(i).toString().startsWith("http")) {
                    html.append("<p align='center'>");
                    // This writes "<image", which does not contain "<img", so addPTag leaves these
                    // tags as they are.
                    html.append("<image src='" + contentElements.elementAt(i)
                            + "'></image>");
                    html.append("</p>");
                } else {
                    html.append("<p>" + contentElements.elementAt(i) + "</p>");
                }
            }
        }

        html.append("</body></html>");

        // The whole page is passed through addPTag, so any "<img" tags already inside the text
        // items get wrapped as well.
        return addPTag(html.toString());
    }

    private static String getStyle(String textColor, String textSize) {
        return "<style type=\"text/css\">" + getStyleWithoutBalise(textColor, textSize) + "</style>";
    }

    /**
     * Each font face lists an Android asset URL and then a relative path, so a web view can use
     * whichever of the two it can load.
     */
    private static String getStyleWithoutBalise(String textColor, String textSize) {
        return
                // pour balise img
                "#maxWidth img {max-width:100%;}" +
                        // Pour les font lite en black
                        "@font-face {font-family: Montserrat; src: url('file:///android_asset/res/font/montserrat_light.ttf') format('truetype')," +
                        "url('res/font/montserrat_light.ttf') format('truetype')}" +
                        "@font-face {font-family: Montserrat; font-weight: bold; src: url('file:///android_asset/res/font/montserrat_semi_bold.ttf') format('truetype')," +
                        "url('res/font/montserrat_semi_bold.ttf') format('truetype')}" +
                        "body {font-family: Montserrat; font-size: " + textSize + "; color: " + textColor + " ;}";
    }

    /**
     * On ajoute le style a un html
     *
     * @param html
     * @return html with style
     */
    public static String addStyleToHtml(String html) {
        // Matches only the exact text "<style>". A tag with attributes is not found, and a new
        // style element is added after "<head>" instead. The default style goes into the first
        // style element; the rest of the page is kept whole.
        if (StringUtils.split(html, "<style>").length > 1) {
            int styleIndex = html.indexOf("<style>") + "<style>".length();
            return html.substring(0, styleIndex) + getStyleWithoutBalise(DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE) + html.substring(styleIndex);
        } else {
            return StringUtils.split(html, "<head>")[0] + "<head>" + getStyle(DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE) + StringUtils.split(html, "<head>")[1];
        }
    }

    public static String wrapHTMLContent(String contentToWrap) {
        // Unlike the Vector overload, the meta charset comes before the head element here, and the
        // viewport has no width setting.
        StringBuffer html = new StringBuffer("<!DOCTYPE html><html><meta charset=\"UTF-8\"><head><meta name=\"Viewport\" content=\"initial-scale=1.0\" />"
                + HTMLUtils.getStyle(DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE));
        html.append("</head>");
        html.append("<body>");

        html.append(contentToWrap);

        html.append("</body></html>");

        return addPTag(html.toString());
    }

    /**
     * On ajoute une balise <p> pour les balise <img>
     *
     * @param contentToWrap
     */
    public static String addPTag(String contentToWrap) {
        StringBuffer html = new StringBuffer();
        // The split removes "<img", and the code puts it back. Example: "a<img src='x'>b" splits
        // into "a" and " src='x'>b", giving imgStart " src='x'" and imgEnd "b", and the output
        // "a<p id='maxWidth'><img src='x'></p>b".
        String[] images = StringUtils.split(contentToWrap, "<img");
        html.append(images[0]);
        for (int i = 1; i < images.length; i++) {// Pas le premier index est pas dedans
            // Each piece after the first must contain a '>', or indexOf returns -1 and substring
            // throws StringIndexOutOfBoundsException.
            String imgStart = images[i].substring(0, images[i].indexOf('>'));
            String imgEnd = images[i].substring(images[i].indexOf('>') + 1, images[i].length());
            html.append("<p id='maxWidth'><img" + imgStart + "></p>" + imgEnd);
        }
        return html.toString();
    }

    public static String createHtmlWithTextCentered(String text) {
        String contentVCenter = null;
        try {
            // Reads the template and decodes it as UTF-8, then puts the given text in place of the
            // ${TEXT} placeholder.
            contentVCenter = new String(IOUtils.toByteArray(ResManager.getResourceAsStream("Html_template_VCENTER.html")), "UTF-8");
            contentVCenter = StringUtils.replace(contentVCenter, "${TEXT}", text);
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, the error is only logged, and the method returns null.
            Log.error("createHtmlWithTextCentered", e);
        }
        return contentVCenter;
    }
}
