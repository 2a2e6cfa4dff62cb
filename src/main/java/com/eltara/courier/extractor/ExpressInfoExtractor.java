/*
 * Reads the text boxes that OCR found on a parcel label and picks out the receiver's and sender's
 * phone numbers. `extract` drives the flow. `prepareTextBoxes` sorts each box into tag,
 * express-number or candidate lists. Candidates are cut to phone numbers, with type and group id
 * kept in box extras, and filtered. The numbers are then grouped by similarity, and
 * `extractPhoneByRule` tries an ordered series of text, layout, size and region rules.
 * `onPhoneFound` turns the matched box into the heads of its group and of another group. All
 * lists, the log and the `ExpressInfo` result are instance state filled by `extract` and read back
 * through the getters.
 */
package com.eltara.courier.extractor;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.eltara.courier.db.AreaCodeAnalyzer;
import com.eltara.courier.db.PhoneDBHelper;
import com.eltara.courier.db.Region;
import com.eltara.courier.paddle.OcrResultModel;
import com.eltara.courier.util.CurrentArea;
import com.eltara.courier.util.Levenshtein;
import com.eltara.courier.util.PhoneSubUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ExpressInfoExtractor {
    private static final String TAG = "ExpressInfoExtractor";
    /**
     * Tag lists filled once per box in `prepareTextBoxes` and read as anchors by the layout rules
     * in `extractPhoneByRule`.
     */
    private final List<TextBox> sendTagBoxes = new ArrayList<>();
    private final List<TextBox> recTagBoxes = new ArrayList<>();
    private final List<TextBox> collectTagBoxes = new ArrayList<>();
    private final List<TextBox> specialBoxes = new ArrayList<>();
    /**
     * Boxes from which a phone was cut. Each carries its phone and type as extras, and its group
     * id is added later by `groupPhonesBySimilarity`.
     */
    private final List<TextBox> phoneBoxes = new ArrayList<>();
    private final List<TextBox> expressNumberBoxes = new ArrayList<>();
    private List<OcrResultModel> ocrModels;
    /**
     * Built in `extract`. The group id stored on each phone box is the index of its group in this
     * list.
     */
    private List<List<TextBox>> phoneGroups;
    private boolean mIsIgnoreHiddenNumLimit;
    private boolean mIsDecodeFixedPhone;
    private final StringBuilder logger = new StringBuilder();
    /**
     * Needs the whole box text to be a receive tag with an optional suffix and colon: "收件人:"
     * matches, "收件人张三" does not.
     */
    private static final Pattern PATTERN_TAG_REC = Pattern.compile("^收(件|件人|牛人|方)?:?$");
    /**
     * Accepts 寄 and several other leading characters as a send tag, each with the same optional
     * suffixes and colon.
     */
    private static final Pattern PATTERN_TAG_SEND = Pattern.compile("^[寄高吉奇南](件|件人|牛|牛人|方)?:?$");
    private static final Pattern PATTERN_TAG_SPECIAL = Pattern.compile("^(快递|包裹|快递包裹)$");
    /**
     * Used with `matches()`, but the trailing `.*` lets any text that begins with 收 match,
     * including a box that also holds the phone.
     */
    private static final Pattern PATTERN_TEXT_LINE_REC = Pattern.compile("^收(件|件人|牛人|方)?.*:?");
    /**
     * Used with `find()`. The first branch needs 寄 at the start; the second can match anywhere,
     * but only where one of the listed words follows.
     */
    private static final Pattern PATTERN_TEXT_LINE_SEND = Pattern.compile("^寄|[高吉奇南](?=件|件人|牛|牛人|方|电话|手机)");
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_PHONE_TYPE = "phone_type";
    private static final String EXTRA_PHONE_GROUP_ID = "phone_group_id";
    /**
     * Mobile sorts ahead of fixed in `SortPhonesComparator`, because it returns `type1 - type2`.
     */
    private static final int PHONE_TYPE_MOBILE = 1;
    private static final int PHONE_TYPE_FIX = 2;
    private final ExpressInfo expressInfo = new ExpressInfo();

    /**
     * Sets up the two database helpers that `extract` later uses for region lookup and for
     * collecting the receiver's phone.
     */
    public static void init(Context context) {
        PhoneDBHelper.init(context);
        AreaCodeAnalyzer.init(context);
    }

    private String getExpressNumber() {
        return expressInfo.number;
    }


    /**
     * `isExpressNumber` reads this during `prepareTextBoxes`, so it has to be set before `extract`
     * runs.
     */
    public void setExpressNumber(String expressNumber) {
        expressInfo.number = expressNumber;
    }

    /**
     * Passed unchanged to `PhoneSubUtil.subPhoneWithType` for every candidate box.
     */
    public void setIgnoreHiddenNumLimit(boolean ignore) {
        mIsIgnoreHiddenNumLimit = ignore;
    }

    public void setDecodeFixedPhone(boolean decodeFixedPhone) {
        this.mIsDecodeFixedPhone = decodeFixedPhone;
    }

    /**
     * Sorts in ascending order, so the tallest box ends up last; step 8 of `extractPhoneByRule`
     * relies on this order.
     */
    private void sortByBoxHeight(List<TextBox> boxes) {
        Collections.sort(boxes, (TextBox o1, TextBox o2) -> {
            float diff = o1.getHeight() - o2.getHeight();
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    /**
     * Phone data lives in the box's extras rather than in fields, so any code holding the box can
     * read it back through `getPhone` and `getPhoneType`.
     */
    private static void putMobilePhone(TextBox box, String phone) {
        box.putStringExtra(EXTRA_PHONE, phone);
        box.putIntExtra(EXTRA_PHONE_TYPE, PHONE_TYPE_MOBILE);
    }

    private static void putFixPhone(TextBox box, String phone) {
        box.putStringExtra(EXTRA_PHONE, phone);
        box.putIntExtra(EXTRA_PHONE_TYPE, PHONE_TYPE_FIX);
    }

    private static String getPhone(TextBox phoneBox) {
        return phoneBox.getStringExtra(EXTRA_PHONE);
    }

    private static int getPhoneType(TextBox phoneBox) {
        return phoneBox.getIntExtra(EXTRA_PHONE_TYPE);
    }

    /**
     * Has meaning only after `groupPhonesBySimilarity` has stored the id.
     */
    private static int getPhoneGroupId(TextBox phoneBox) {
        return phoneBox.getIntExtra(EXTRA_PHONE_GROUP_ID);
    }

    private static void putPhoneGroupId(TextBox phoneBox, int phoneGroupId) {
        phoneBox.putIntExtra(EXTRA_PHONE_GROUP_ID, phoneGroupId);
    }

    private boolean isBoxSpecial(TextBox textBox) {
        String text = textBox.getText();
        return PATTERN_TAG_SPECIAL.matcher(text).matches();
    }

    private boolean isBoxRec(TextBox textBox) {
        String text = textBox.getText();
        return PATTERN_TAG_REC.matcher(text).matches();
    }

    private boolean isBoxSend(TextBox textBox) {
        String text = textBox.getText();
        return PATTERN_TAG_SEND.matcher(text).matches();
    }

    private boolean isCollect(TextBox textBox) {
        String text = textBox.getText();
        return "集".equals(text);
    }


    /**
     * A box whose text is at least 0.7 similar to the known express number counts as that number
     * and is kept out of the phone search.
     */
    private boolean isExpressNumber(TextBox textBox) {
        String text = textBox.getText();
        final String expressNumber = getExpressNumber();
        return Levenshtein.similarity(expressNumber, text) >= 0.7f;
    }

    /**
     * Each box lands in exactly one list, and the first test that matches wins. A null input is
     * treated as empty, and boxes with no points are skipped without using up a line number.
     */
    private void prepareTextBoxes(List<OcrResultModel> ocrModels) {
        this.ocrModels = ocrModels == null ? Collections.emptyList() : ocrModels;
        List<TextBox> digitBoxes = new ArrayList<>();
        int lineNo = 0;
        for (OcrResultModel model : this.ocrModels) {
            printOcrModel(model);
            if (model.getPoints() == null || model.getPoints().isEmpty()) {
                continue;
            }
            TextBox box = new TextBox(lineNo, model);
            lineNo++;
            if (isBoxRec(box)) {
                recTagBoxes.add(box);
            } else if (isBoxSend(box)) {
                sendTagBoxes.add(box);
            } else if (isCollect(box)) {
                collectTagBoxes.add(box);
            } else if (isBoxSpecial(box)) {
                specialBoxes.add(box);
            } else if (isExpressNumber(box)) {
                expressNumberBoxes.add(box);
            } else {
                digitBoxes.add(box);
            }

        }
        printExpressNumbers();
        // Only boxes that matched none of the tag or express-number tests are tried as phones.
        if (!digitBoxes.isEmpty()) {
            subPhones(digitBoxes);
        }

    }

    /**
     * Cutting runs over every box before filtering, because the filters compare phone boxes
     * against each other and against the tag boxes.
     */
    private void subPhones(List<TextBox> digitBoxes) {
        for (TextBox digitBox : digitBoxes) {
            subPhoneByRule(digitBox);
        }
        filterOutSubPhones();
    }

    private void filterOutSubPhones() {
        filterOutFixPhoneIfNeed();
        filterOutBySpecialBoxes();
    }

    /**
     * A fixed-line number whose box overlaps a mobile number's box is dropped, and the mobile
     * number is kept. Boxes with any other type code are left alone.
     */
    private void filterOutFixPhoneIfNeed() {
        List<TextBox> mobileBoxes = new ArrayList<>();
        List<TextBox> fixBoxes = new ArrayList<>();
        for (TextBox phoneBox : phoneBoxes) {
            int phoneType = getPhoneType(phoneBox);
            if (PHONE_TYPE_MOBILE == phoneType) {
                mobileBoxes.add(phoneBox);
            } else if (PHONE_TYPE_FIX == phoneType) {
                fixBoxes.add(phoneBox);
            }
        }
        for (TextBox fixBox : fixBoxes) {
            for (TextBox mobileBox : mobileBoxes) {
                if (mobileBox.isIntersect(fixBox)) {
                    Log.e(TAG, "固话：" + fixBox.getText() + " 与手机号：" + mobileBox.getText() + " 相交，剔除该固话");
                    // Removal is by object. If a fixed box overlaps several mobile boxes, the
                    // later calls find nothing to remove and change nothing.
                    phoneBoxes.remove(fixBox);
                }
            }
        }
    }

    /**
     * Drops any phone box that overlaps a 快递/包裹 tag box. Removing through the iterator lets the
     * list change while it is being walked.
     */
    private void filterOutBySpecialBoxes() {
        if (specialBoxes.isEmpty()) {
            return;
        }
        Iterator<TextBox> phoneBoxIterator = phoneBoxes.iterator();
        while (phoneBoxIterator.hasNext()) {
            TextBox phoneBox = phoneBoxIterator.next();
            for (TextBox specialBox : specialBoxes) {
                if (phoneBox.isIntersect(specialBox)) {
                    phoneBoxIterator.remove();
                    break;
                }
            }
        }
    }

    private void printExpressNumbers() {
        if (expressNumberBoxes.isEmpty()) {
            return;
        }
        StringBuilder logs = new StringBuilder("找到以下相似单号：");
        for (TextBox expressNumberBox : expressNumberBoxes) {
            logs.append(expressNumberBox.getText());
            logs.append(" ");
        }
        logs.append("\n");
        appendLog(logs.toString());
    }

    /**
     * Greedy grouping: each box is compared only with the first member of each existing group and
     * joins the first match, otherwise it starts a new group. Ids are group indices, so the sort
     * at the end changes each group's head but not the ids.
     */
    private List<List<TextBox>> groupPhonesBySimilarity() {
        List<List<TextBox>> groups = new ArrayList<>();
        for (int i = 0; i < phoneBoxes.size(); i++) {
            final TextBox box = phoneBoxes.get(i);
            boolean joined = false;
            for (int j = 0; j < groups.size(); j++) {
                final List<TextBox> sameGroup = groups.get(j);
                final TextBox firstMember = sameGroup.get(0);
                if (isSimilar(firstMember, box)) {
                    putPhoneGroupId(box, j);
                    groups.get(j).add(box);
                    joined = true;
                    break;
                }
            }
            if (!joined) {
                putPhoneGroupId(box, groups.size());
                List<TextBox> newGroup = new ArrayList<>();
                newGroup.add(box);
                groups.add(newGroup);
            }
        }
        for (int j = 0; j < groups.size(); j++) {
            Collections.sort(groups.get(j), new SortPhonesComparator());
        }
        return groups;
    }

    /**
     * Two numbers are similar only if they share type and length. Mobile numbers need more than
     * 0.63 of their unmasked positions to agree; fixed numbers may differ in at most 2 unmasked
     * positions.
     */
    private boolean isSimilar(TextBox b1, TextBox b2) {
        String phone1 = getPhone(b1);
        String phone2 = getPhone(b2);
        int type1 = getPhoneType(b1);
        int type2 = getPhoneType(b2);
        if (type1 != type2) {
            return false;
        }
        if (phone1.length() != phone2.length()) {
            return false;
        }
        if (type1 == PHONE_TYPE_MOBILE) {
            return calcSimilarity(phone1, phone2) > 0.63f;
        } else {
            // 固话：最多允许 2 位不同
            return calcDiff(phone1, phone2) <= 2;
        }
    }

    /**
     * Counts the mismatched positions, skipping any position masked with '*' in either string. For
     * example, "01012345678" and "01012345699" differ in 2 positions.
     */
    private int calcDiff(String s1, String s2) {
        int length1 = s1.length();
        int length2 = s2.length();
        int minLength = Math.min(length1, length2);
        int diff = 0;
        for (int i = 0; i < minLength; i++) {
            char a = s1.charAt(i);
            char b = s2.charAt(i);
            if (a == '*' || b == '*') {
                continue;
            }
            if (a != b) {
                diff++;
            }
        }

        // Extra length counts as differences, though `isSimilar` only gets here when the lengths
        // are equal.
        return diff + Math.abs(length1 - length2);
    }

    /**
     * Fraction of the unmasked positions that agree. "138****5678" against "138****5679" has 7
     * unmasked positions with 6 equal, giving 0.857. Different lengths, or strings that are fully
     * masked, give 0.
     */
    private float calcSimilarity(String phone1, String phone2) {
        int length1 = phone1.length();
        int length2 = phone2.length();
        int commonCount = 0;
        int commonSameCount = 0;
        if (length1 != length2) {
            return 0;
        }
        for (int i = 0; i < length1; i++) {
            char c1 = phone1.charAt(i);
            char c2 = phone2.charAt(i);
            if (c1 == '*' || c2 == '*') {
                continue;
            }
            if (c1 == c2) {
                commonSameCount++;
            }
            commonCount++;
        }
        return commonCount == 0 ? 0 : commonSameCount / (float) commonCount;
    }

    private void subPhoneByRule(TextBox textBox) {
        String text = textBox.getText();

        // Vertical boxes are never treated as phones.
        if (textBox.isVertical()) {
            return;
        }

        String[] result = PhoneSubUtil.subPhoneWithType(text, mIsIgnoreHiddenNumLimit, mIsDecodeFixedPhone);
        if (result == null) {
            return;
        }
        String phone = result[0];
        String type = result[1];
        // Any type other than "mobile" is stored as a fixed-line number.
        if ("mobile".equals(type)) {
            putMobilePhone(textBox, phone);
        } else {
            putFixPhone(textBox, phone);
        }
        phoneBoxes.add(textBox);
    }

    public List<OcrResultModel> getOcrModels() {
        return ocrModels;
    }

    private void printOcrModel(OcrResultModel model) {
        List<Point> points = model.getPoints();
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%s ", model.getLabel()));
        builder.append(":");
        for (int i = 0; points != null && i < points.size(); i++) {
            Point point = points.get(i);
            builder.append(String.format("(%d,%d)", point.x, point.y));
        }
        Log.e(TAG, builder.toString());
    }

    /**
     * Takes the dot product of the box's vertical vector with the vector between the two centres,
     * as an absolute value, so a tag above or below counts the same.
     */
    private float calcVerticalDistance(TextBox box, TextBox keyTag) {
        Vector v = box.getVertical();
        Vector c = new Vector(box.getCenter(), keyTag.getCenter());
        return Math.abs(v.dot(c));
    }

    public String getLog() {
        return logger.toString();
    }

    private void appendLog(String text) {
        logger.append(text);
    }


    /**
     * Fixed and mobile numbers are ordered by their type code, so mobile comes first. Within one
     * type, unmasked numbers come before masked ones, so a group's head at index 0 is an unmasked
     * number whenever the group has one.
     */
    private static class SortPhonesComparator implements Comparator<TextBox> {

        @Override
        public int compare(TextBox o1, TextBox o2) {
            String phone1 = getPhone(o1);
            String phone2 = getPhone(o2);
            int type1 = getPhoneType(o1);
            int type2 = getPhoneType(o2);
            if (type1 == type2) {
                if (isEncrypt(phone1) && !isEncrypt(phone2)) {
                    return 1;
                } else if (!isEncrypt(phone1) && isEncrypt(phone2)) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return type1 - type2;
            }

        }
    }

    private static boolean isEncrypt(String phone1) {
        return phone1.contains("*");
    }

    /**
     * Over every candidate and tag pair, a candidate qualifies if its left edge is not left of the
     * tag's and its vertical distance is under the tag's height times `heightFactor`. The smallest
     * such distance wins. With a tag 30 high and a factor of 2, the distance must be below 60. No
     * tags or no candidates gives null.
     */
    private TextBox findNearestByKeyTag(List<TextBox> keyTags, List<TextBox> candidates,
                                        float heightFactor) {
        if (keyTags.isEmpty()) {
            return null;
        }
        float distance = Integer.MAX_VALUE;
        TextBox nearestCandidate = null;
        for (TextBox candidate : candidates) {
            for (TextBox keyTag : keyTags) {
                float d = calcVerticalDistance(candidate, keyTag);

                if (candidate.getBound().left >= keyTag.getBound().left
                        && d < ((keyTag.getHeight() * heightFactor)) && d < distance) {
                    nearestCandidate = candidate;
                    distance = d;
                }
            }
        }
        return nearestCandidate;
    }

    /**
     * Pairs a matched phone box with the role it was matched for.
     */
    static class ExtractedPhoneBox {
        public static final int TYPE_RECEIVER = 0;
        public static final int TYPE_SENDER = 1;
        public final int type; // 0 收件人，1 寄件人
        public final TextBox box;

        ExtractedPhoneBox(int type, TextBox box) {
            this.type = type;
            this.box = box;
        }

        public boolean isReceiver() {
            return type == TYPE_RECEIVER;
        }
    }

    /**
     * Rules run in a fixed order and the first one to match returns, so the order sets priority:
     * tag text in the same box, then horizontal overlap with a tag, then nearness to a tag, then
     * text height, then the home region of the current location. Null means no rule matched.
     */
    private ExtractedPhoneBox extractPhoneByRule(List<TextBox> phoneBoxes) {
        float distance;
        float minDistance;
        final int boxCount = phoneBoxes.size();
        // 1. 【收】（【收件】、【收件人】）匹配
        for (TextBox phoneBox : phoneBoxes) {
            String text = phoneBox.getText();
            if (PATTERN_TEXT_LINE_REC.matcher(text).matches()) {
                appendLog("根据正则匹配,电话与\"收|收件|收件人\"在一个框里\n");
                return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, phoneBox);
            }

        }

        // 2. 【寄】（【寄件】、【寄件人】）匹配
        for (TextBox phoneBox : phoneBoxes) {
            String text = phoneBox.getText();
            if (PATTERN_TEXT_LINE_SEND.matcher(text).find()) {
                appendLog("根据正则匹配,电话与\"寄|寄件|寄件人\"在一个框里\n");
                return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_SENDER, phoneBox);
            }
        }
        // 3. 电话号码与【收】（【收件】、【收件人】）纵向交叉
        TextBox vertialCrossRec = null;
        final int defaultDistance = Integer.MAX_VALUE;
        minDistance = defaultDistance;
        for (TextBox phoneBox : phoneBoxes) {
            for (TextBox textBox : recTagBoxes) {
                // A positive value means the phone's centre lies right of the tag's centre. Among
                // overlapping pairs, the smallest such gap wins.
                distance = phoneBox.getCenter().x - textBox.getCenter().x;
                if (distance > 0 && phoneBox.isIntersect(textBox) && distance < minDistance) {
                    vertialCrossRec = phoneBox;
                    minDistance = distance;
                }
            }
        }
        if (vertialCrossRec != null) {
            appendLog("关键词“收”和电话号码纵向交叉，则视为收件人电话号码\n");
            return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, vertialCrossRec);
        }

        // 4. 电话号码与【寄】纵向交叉
        TextBox vertialCrossSend = null;
        minDistance = defaultDistance;
        for (TextBox phoneBox : phoneBoxes) {
            for (TextBox textBox : sendTagBoxes) {
                distance = phoneBox.getCenter().x - textBox.getCenter().x;
                if (distance > 0 && phoneBox.isIntersect(textBox) && distance < minDistance) {
                    vertialCrossSend = phoneBox;
                    minDistance = distance;
                }
            }
        }
        if (vertialCrossSend != null) {
            appendLog("关键词“寄”和手机号纵向交叉，则视为寄件人电话号码\n");
            return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_SENDER, vertialCrossSend);
        }
        // 5. 【集】：距离最近(在“集”的2倍高度内)的时候，纵向距离最近
        TextBox nearestCollect = findNearestByKeyTag(collectTagBoxes, phoneBoxes, 2.f);
        if (nearestCollect != null) {
            appendLog("关键词有“集”,且离得近(在“集”的2倍高度内)\n");
            return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, nearestCollect);
        }
        // 6. 【收】：距离最近(在“收”的1倍高度内)的时候，纵向距离最近
        TextBox nearestRec = findNearestByKeyTag(recTagBoxes, phoneBoxes, 1.f);
        if (nearestRec != null) {
            appendLog("关键词有“收”,且离得近(在“收”的1倍高度内)\n");
            return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, nearestRec);
        }
        // 7. 【寄】：距离最近(在“寄”的1倍高度内)的时候，纵向距离最近
        TextBox nearestSend = findNearestByKeyTag(sendTagBoxes, phoneBoxes, 1.f);
        if (nearestSend != null) {
            appendLog("关键词有“寄”，且离得近（在“寄”的1倍高度内）\n");
            return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_SENDER, nearestSend);
        }
        // 8. 高度差足够明显时，认为最高的为收件人号码
        if (boxCount > 1) {
            List<TextBox> purePhoneBoxes = new ArrayList<>(phoneBoxes);
            Iterator<TextBox> iterator = purePhoneBoxes.iterator();
            while (iterator.hasNext()) {
                TextBox b = iterator.next();
                if (!TextUtils.isDigitsOnly(b.getText())) {
                    iterator.remove();
                }
            }
            if (!purePhoneBoxes.isEmpty()) {
                sortByBoxHeight(purePhoneBoxes);
                TextBox lastBox = purePhoneBoxes.get(purePhoneBoxes.size() - 1);
                // 剔除与最高框同组的号码
                List<TextBox> remainBoxes = new ArrayList<>();
                int firstGroupId = getPhoneGroupId(lastBox);
                for (int i = 0; i < purePhoneBoxes.size() - 1; i++) {
                    TextBox box = purePhoneBoxes.get(i);
                    if (getPhoneGroupId(box) != firstGroupId) {
                        remainBoxes.add(box);
                    }
                }

                if (!remainBoxes.isEmpty()) {
                    double bigFactor = 1.32;
                    // `remainBoxes` keeps the ascending order, so its last entry is the tallest
                    // box outside the tallest box's group.
                    TextBox secondBox = remainBoxes.get(remainBoxes.size() - 1);
                    if (lastBox.getHeight() / secondBox.getHeight() > bigFactor) {
                        appendLog("大小足够明显(最大的高度>1.32*最小的高度)，可以认为最大的为收件人号码\n");
                        return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, lastBox);
                    }
                }
            }
        }
        // 9. 归属地与定位城市一致的情况下，可以认为是收件人号码
        String areaCode = CurrentArea.getCode();
        if (!TextUtils.isEmpty(areaCode)) {

            for (TextBox phoneBox : phoneBoxes) {
                final String phone = getPhone(phoneBox);

                Region region = PhoneDBHelper.queryRegion(phone);
                if (region != null && areaCode.equals(region.getAreaCode())) {
                    appendLog("归属地" + ":" + region.getProvince() + region.getCity() + ",电话归属地与定位城市一致,视为收件人号码\n");
                    return new ExtractedPhoneBox(ExtractedPhoneBox.TYPE_RECEIVER, phoneBox);
                }
            }

        }

        return null;
    }

    public ExpressInfo getExpressInfo() {
        return expressInfo;
    }

    private void printPhoneGroups() {
        final int groupCount = phoneGroups.size();
        appendLog(String.format("号码分组,分为%s组,", groupCount));

        for (int i = 0; i < groupCount; i++) {
            final List<TextBox> group = phoneGroups.get(i);
            appendLog(" ");
            appendLog((i + 1) + "组:");
            appendLog(" (");
            for (int j = 0; j < group.size(); j++) {
                appendLog(" ");
                final TextBox box = group.get(j);
                final String phone = getPhone(box);
                appendLog(phone);
                appendLog(" ");
            }
            appendLog(" )");
        }
        appendLog("\n");
    }

    /**
     * With no phone boxes it returns early, leaving `phoneGroups` null and `expressInfo`
     * untouched. Otherwise it groups the numbers, runs the rules, falls back on group order if no
     * rule matches, and finally reports the receiver number if one was set.
     */
    public void extract(List<OcrResultModel> ocrModels) {
        prepareTextBoxes(ocrModels);
        if (phoneBoxes.isEmpty()) {
            return;
        }
        // 将相似的电话号码归为一组
        phoneGroups = groupPhonesBySimilarity();
        printPhoneGroups();
        ExtractedPhoneBox extractedPhoneBox = extractPhoneByRule(phoneBoxes);
        if (extractedPhoneBox != null) {
            if (extractedPhoneBox.isReceiver()) {
                // Only the receiver box is known here, so `onPhoneFound` takes the sender from
                // another group, which may leave it empty.
                onPhoneFound(extractedPhoneBox.box, null);
                if (TextUtils.isEmpty(expressInfo.senderPhone)) {
                    appendLog("找到收件人号码,反推不出寄件人号码\n");
                } else {
                    appendLog("找到收件人号码,反推寄件人号码\n");
                }
            } else {
                onPhoneFound(null, extractedPhoneBox.box);
                if (TextUtils.isEmpty(expressInfo.receiverPhone)) {
                    appendLog("找到寄件人号码,反推不出收件人号码\n");
                } else {
                    appendLog("找到寄件人号码,反推收件人号码\n");
                }
            }
        }
        // 11. 当仅有 1 组号码时，则导出到 unsurePhone
        // 12. 当有 2 组以上号码但推不出来时，按第 1 组的号码为收件人号码
        else {
            // Fallback: with several groups, the head of group 0 becomes the receiver and the head
            // of another group becomes the sender. With one group, only a mobile head is kept, and
            // only as `unsurePhone`, so no receiver is set.
            int groupCount = phoneGroups.size();
            if (groupCount > 1) {
                appendLog("找不到可靠依据，存在多组号码时，取第1组中的号码为收件人号码\n");
                onPhoneFound(phoneGroups.get(0).get(0), null);
            } else if (groupCount == 1) {
                final TextBox b  = phoneGroups.get(0).get(0);
                if (getPhoneType(b) == PHONE_TYPE_MOBILE) {
                    expressInfo.unsurePhone = getPhone(b);
                }
            }
        }
        // Only a receiver number found in this call, or one already set, is passed to
        // `AreaCodeAnalyzer.collectPhone`.
        if (!TextUtils.isEmpty(expressInfo.receiverPhone)) {
            AreaCodeAnalyzer.collectPhone(expressInfo.receiverPhone);
        }
    }

    /**
     * The group id indexes `phoneGroups`, so this works only after `groupPhonesBySimilarity`.
     */
    private TextBox getGroupHead(TextBox b) {
        final int id = getPhoneGroupId(b);
        return phoneGroups.get(id).get(0);
    }

    /**
     * Returns the head of the lowest-numbered group other than b's own. If b is in group 0 of
     * groups 0, 1 and 2, it returns group 1's head. With a single group it returns null.
     */
    private TextBox getAnotherGroupHead(TextBox b) {
        int groupId = getPhoneGroupId(b);
        for (int i = 0; i < phoneGroups.size(); i++) {
            if (i == groupId) {
                continue;
            }
            List<TextBox> otherGroup = phoneGroups.get(i);
            return otherGroup.get(0);
        }
        return null;
    }

    /**
     * Each role takes its group's head rather than the matched box itself, so the stored phone is
     * the group's first-ranked number. When both boxes are null, nothing changes.
     */
    private void onPhoneFound(TextBox receiverPhoneBox, TextBox senderPhoneBox) {
        TextBox receiverHead, senderHead;
        if (receiverPhoneBox != null && senderPhoneBox != null) {
            receiverHead = getGroupHead(receiverPhoneBox);
            senderHead = getGroupHead(senderPhoneBox);
        } else if (receiverPhoneBox != null) {
            receiverHead = getGroupHead(receiverPhoneBox);
            senderHead = getAnotherGroupHead(receiverHead);
        } else if (senderPhoneBox != null) {
            senderHead = getGroupHead(senderPhoneBox);
            receiverHead = getAnotherGroupHead(senderHead);
        } else {
            return;
        }
        if (receiverHead != null) {
            expressInfo.receiverPhone = getPhone(receiverHead);
        }
        if (senderHead != null) {
            expressInfo.senderPhone = getPhone(senderHead);
        }
    }
}
