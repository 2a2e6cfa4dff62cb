/*
 * Base for template parsers that turn comma-separated record strings into printer elements. Each
 * parse method splits its record and reads fields with toInt, where -1 counts as missing. It
 * returns null to drop a record it cannot use. parsePage stores its page, so getPageWidth and
 * getPageHeight give 0 until one parses. Images are fetched with Glide, fitted to their box and
 * centred by offsets that loadImage writes back.
 */
package com.eltara.courier.print.parser;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.BitmapUtil;
import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.Text;

import java.net.URLDecoder;

import timber.log.Timber;

abstract class AbsTemplateParser implements ITemplateParser {
	private final IPrintParams printParams;
	private final IPrintData   printData;

	public AbsTemplateParser(IPrintParams printParams, IPrintData printData) {
		this.printParams = printParams;
		this.printData = printData;
	}

	/**
	 * The cast is unchecked: the caller picks T, and a T that does not match the stored object
	 * fails with ClassCastException at the call site.
	 */
	protected <T extends IPrintParams> T getPrintParams() {
		return (T) printParams;
	}

	protected <T extends IPrintData> T getPrintData() {
		return (T) printData;
	}

	protected static int toInt(String val) {
		return toInt(val, -1);
	}

	protected static int toInt(String val, int def) {
		return NumberExtKt.toInt(val, def);
	}

	protected boolean isInvalid(int... values) {
		for (int value : values) if (value == -1) return true;
		return false;
	}

	protected abstract String parseContent(String content);

	private Page page;

	protected int getPageWidth() {
		return page != null ? page.width : 0;
	}

	protected int getPageHeight() {
		return page != null ? page.height : 0;
	}

	@Override
	public Page parsePage(String data) {
		String[] ss = data.split(",");
		//整型宽，整型高，整型格式化（拓展用，现默认0）
		int width = toInt(ss[0]);
		int height = toInt(ss[1]);
		int format = ss.length > 2 ? toInt(ss[2], 0) : 0;
		// Fields are width, height and an optional format defaulting to 0. landscape is set only
		// when the orientation equals 12. A rejected page leaves any earlier page in place.
		if (isInvalid(width, height)) return null;
		boolean landscape = getPrintParams().getPrintOrientation() == 12;
		return this.page = new Page(width, height, landscape, format);
	}

	@Override
	public Text parseText(String data) {
		Text text = new Text();
		String[] ss = data.split(",");
		text.setX(toInt(ss[0]));
		text.setY(toInt(ss[1]));
		text.setWidth(toInt(ss[2]));
		text.setHeight(toInt(ss[3]));
		// Font size is raised to at least 16, so a size of 10 or the -1 default becomes 16.
		text.setFontSize(Math.max(16, toInt(ss[4])));
		text.setCenter("1".equals(ss[5]));
		text.setBold("1".equals(ss[6]));
		text.setReverse("1".equals(ss[7]));
		String content = ss[8].trim();
		if (content.isEmpty()) return null;
		// parseContent may rewrite the trimmed text, and an empty or null result drops the record.
		content = parseContent(content);
		if (TextUtils.isEmpty(content)) return null;
		text.setContent(content);
		return text;
	}

	@Override
	public Line parseLine(String data) {
		//整型起点横坐标，整型起点纵坐标，整型终点横坐标，整型终点纵坐标，8位整型线宽
		String[] ss = data.split(",");
		int x, y, w, h, t;
		x = toInt(ss[0]);
		y = toInt(ss[1]);
		w = toInt(ss[2]);
		h = toInt(ss[3]);
		t = toInt(ss[4]);
		if (isInvalid(x, y, w, h, t)) return null;
		// Endpoints within 5 units snap together, so near-straight lines become exactly horizontal
		// or vertical: x=100, w=103 sets w to 100.
		if (Math.abs(x - w) < 5) w = x;
		if (Math.abs(y - h) < 5) h = y;
		return new Line(x, y, w, h, t);
	}

	@Override
	public Image parseImage(String data) throws Exception {
		//整型起点横坐标，整型起点纵坐标，整型图片横向保留字节数，整型图片纵向保留字节数，8位整型图片名称
		String[] ss = data.split(",");
		int x = toInt(ss[0]);
		int y = toInt(ss[1]);
		int w = toInt(ss[2]);
		int h = toInt(ss[3]);
		String url = ss[4];
		if (isInvalid(x, y)) return null;
		//图片名称第二段为编码后的地址，{p} 代表 "."
		String[] _s = url.split("\\.");
		if (_s.length <= 1) return null;
		url = _s[1];
		if (!url.contains("http")) return null;
		url = URLDecoder.decode(url, "UTF-8");
		url = url.replaceAll("\\{p\\}", ".");
		int[] dx_dy = new int[2];
		Bitmap bitmap = loadImage(url, w, h, dx_dy);
		x += dx_dy[0];
		y += dx_dy[1];
		if (bitmap == null) return null;
		return new Image(x, y, w, h, bitmap);
	}

	/**
	 * Splits text into chunks of bead characters joined by spaces: "ABCDEFG" with bead 3 gives 3
	 * chunks, "ABC DEF G".
	 */
	protected static String beWider(String text, int bead) {
		StringBuilder builder = new StringBuilder();
		int total = text.length() / bead;
		if (text.length() % bead > 0) total++;
		for (int i = 0; i < total; i++) {
			builder.append(text.substring(i * bead, Math.min(text.length(), (i + 1) * bead)));
			if (i != total - 1) builder.append(" ");
		}
		return builder.toString();
	}

	protected static Bitmap loadImage(String url, int width, int height, final int[] dx_dy) {
		Bitmap bitmap = null;
		int dx = 0, dy = 0;
		try {
			bitmap = Glide.with(BaseApplication.get()).asBitmap().load(url).fitCenter().submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
			float wh = bitmap.getHeight() / (float) bitmap.getWidth();
			float sWH = height / (float) width;
			int w, h;
			// Keeps the image's ratio inside width by height and centres it on the spare axis: a
			// 200x100 image in a 300x300 box gives w=300, h=150, dy=75.
			if (wh > sWH) {
				w = (int) (height / wh + 0.5);
				h = height;
				dx = (width - w) / 2;
			} else {
				w = width;
				h = (int) (width * wh + 0.5);
				dy = (height - h) / 2;
			}
			bitmap = BitmapUtil.convertToBinary(bitmap, 200, w, h);
		} catch (Exception e) {
			Timber.e("加载图片出错");
			e.printStackTrace();
		}
		// Offsets are written back only into a two-element array. If Glide throws, the returned
		// bitmap is null.
		if (dx_dy != null && dx_dy.length == 2) {
			dx_dy[0] = dx;
			dx_dy[1] = dy;
		}
		return bitmap;
	}
}
