/*
 * Reads a JSON template file and turns each "TYPE#data" entry into a print element, in file order.
 * It keeps the template file and the parser taken from the PrintTask. parse reads the file,
 * dispatches each entry to a private list helper by type, and that helper calls the matching
 * interface method. The interface methods forward to the task's parser. Any element the parser
 * returns as null is left out of the list.
 */
package com.eltara.courier.print.parser;

import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.eltara.courier.print.task.PrintTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * 读取模板文件，按元素类型交给打印任务的解析器解析
 */
public class TemplateParserProxy implements ITemplateParser {

    /**
     * Set once from the task; every element type is forwarded to this parser.
     */
    private final ITemplateParser parser;
    private final File template;

    public TemplateParserProxy(PrintTask task) {
        this.template = task.template;
        this.parser   = task.templateParser;
    }

    public List<Object> parse() {
        List<Object> elements = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            // The file is read again on each parse call.
            bufferedReader = new BufferedReader(new FileReader(template));
            String result;
            StringBuilder sb = new StringBuilder();
            while ((result = bufferedReader.readLine()) != null) {
                // Blank lines are dropped and the rest are joined without newlines, so the JSON is
                // parsed as one string.
                if(result.equals("")) continue;
                sb.append(result);
            }
            String json = sb.toString();
            // If reading fails or the text is not a JSON array, the outer catch is reached before
            // any element is added, and an empty list is returned.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A non-string array entry is turned into its string form.
                    String object = jsonArray.optString(i);
                    // Everything after a second "#" is lost, since only the first two parts are
                    // read. An entry without "#" throws here and is skipped.
                    String[] object_source = object.split("#");
                    String type = object_source[0];
                    String data = object_source[1];
                    // Unknown type tags are ignored without error.
                    switch (type) {
                        case "PAGE":
                            parsePage(elements, data);
                            break;
                        case "LINE":
                            parseLine(elements, data);
                            break;
                        case "TEXT":
                            parseText(elements, data);
                            break;
                        case "BARCODE":
                            parseBarcode(elements, data);
                            break;
                        case "QRCODE":
                            parseQRCode(elements, data);
                            break;
                        case "IMG":
                            parseImage(elements, data);
                            break;
                    }
                }catch (Exception e){
                    // The per-entry catch keeps one bad entry from stopping the rest of the
                    // template.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a read or JSON failure the template file is deleted, and the log records whether
            // deletion succeeded.
            Timber.d("delete status:%s",template.delete());
        } finally {
            try {
                if (bufferedReader != null) {
                    // Closing in finally releases the file on both success and failure paths.
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return elements;
    }

    /**
     * These private helpers take the list as an extra argument, so they overload the interface
     * methods of the same name rather than override them.
     */
    private void parseQRCode(List<Object> elements, String data) throws Exception {
        QRCode qrCode = parseQRCode(data);
        if(qrCode == null) return;
        elements.add(qrCode);
    }

    private void parseImage(List<Object> elements, String data) throws Exception {
        Image image = parseImage(data);
        if(image == null) return;
        elements.add(image);
    }

    private int toInt(String value) {
        return toInt(value, -1);
    }

    private int toInt(String value, int defaultValue){
        return NumberExtKt.toInt(value, defaultValue);
    }

    private void parseBarcode(List<Object> elements, String data) throws Exception {
        Barcode barcode = parseBarcode(data);
        if(barcode == null) return;
        elements.add(barcode);
    }

    private void parseText(List<Object> elements, String data) throws Exception {
        Text text = parseText(data);
        if(text == null) return;
        elements.add(text);
    }

    private void parseLine(List<Object> elements, String data) throws Exception {
        Line line = parseLine(data);
        if(line == null) return;
        elements.add(line);
    }

    private void parsePage(List<Object> elements, String data) throws Exception {
        Page page = parsePage(data);
        if(page == null) return;
        elements.add(page);
    }

    @Override
    public Page parsePage(String data) throws Exception {
        // Each interface method forwards the raw data string unchanged to the task's parser.
        return parser.parsePage(data);
    }

    @Override
    public Text parseText(String data) throws Exception{
        return parser.parseText(data);
    }

    @Override
    public Line parseLine(String data) throws Exception {
        return parser.parseLine(data);
    }

    @Override
    public Barcode parseBarcode(String data) throws Exception{
        return parser.parseBarcode(data);
    }

    @Override
    public QRCode parseQRCode(String data) throws Exception{
        return parser.parseQRCode(data);
    }

    @Override
    public Image parseImage(String data) throws Exception {
        return parser.parseImage(data);
    }
}
