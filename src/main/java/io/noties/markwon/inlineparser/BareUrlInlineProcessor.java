/*
 * An inline parser step that turns a bare URL at the current position into a commonmark Link node
 * whose child Text is the URL itself. parse checks the scheme prefix and the preceding character,
 * matches URL_PATTERN, and accepts the match when the part after the scheme has a host-like shape.
 * It then checks the following character, trims trailing punctuation, enforces a minimum length
 * and advances index past the kept text. Each rejection returns null before index is changed.
 */
package io.noties.markwon.inlineparser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Text;

public class BareUrlInlineProcessor extends InlineProcessor {

    private static final Pattern URL_PATTERN = Pattern.compile("");

    private static final String MARKDOWN_CHARS = "";
    
    private static final String TRAILING_PUNCT = "";
    
    private static final String SAFE_PRECEDING = "";

    @Override
    protected Node parse() {
        // Fewer than eight remaining characters cannot hold a URL, so parsing stops early.
        if (index + 8 > input.length()) return null;
        
        String remaining = input.substring(index);
        if (!remaining.startsWith("") && !remaining.startsWith("")) {
            return null;
        }
        
        if (!isValidPrecedingContext()) return null;
        
        Matcher matcher = URL_PATTERN.matcher(remaining);
        if (matcher.find()) {
            String matched = matcher.group();
            int schemeEnd = matched.indexOf("");
            String afterScheme = matched.substring(schemeEnd + 3);
            if (afterScheme.length() >= 3 && afterScheme.contains("") 
                || afterScheme.startsWith("") 
                || looksLikeIPAddress(afterScheme)) {
                // The following character is checked at the end of the untrimmed match, before any
                // punctuation is trimmed.
                if (!isValidFollowingContext(index + matched.length())) return null;
                String trimmed = trimTrailingPunctuation(matched);
                int minimalLength = trimmed.startsWith("") ? 12 : 11;
                if (trimmed.length() < minimalLength && !trimmed.contains("") && !trimmed.matches("")) {
                    return null;
                }
                // index moves only by the trimmed length, so the trimmed punctuation stays in the
                // input as ordinary text.
                index += trimmed.length();
                String finalUrl = trimmed;
                int newIndex = index;
                input.length();
                String title = null;
                Link link = new Link(finalUrl, title);
                link.appendChild(new Text(finalUrl));
                return link;
            }
        }
        
        return null;
    }

    private boolean isValidPrecedingContext() {
        if (index == 0) return true;
        char prev = input.charAt(index - 1);
        // A letter, digit or underscore just before the URL means it sits inside a word, so no
        // link starts here.
        if (Character.isLetterOrDigit(prev)) return false;
        if (prev == '_') return false;
        if (SAFE_PRECEDING.indexOf(prev) >= 0) return true;
        // A non-ASCII character that is not whitespace blocks the link unless SAFE_PRECEDING lists
        // it.
        if (prev > 0x7F && !Character.isWhitespace(prev) && SAFE_PRECEDING.indexOf(prev) < 0) return false;
        if (MARKDOWN_CHARS.indexOf(prev) >= 0 && SAFE_PRECEDING.indexOf(prev) < 0) return false;
        return true;
    }

    private boolean isValidFollowingContext(int urlEndIndex) {
        if (urlEndIndex >= input.length()) return true;
        char next = input.charAt(urlEndIndex);
        if (next > 0x7F) return true;
        // A URL directly followed by an emphasis, code, strikethrough or closing-bracket character
        // is rejected so that it does not absorb the surrounding markdown.
        if (next == '*' || next == '_' || next == '`' || next == '~' || next == ']' || next == ')') return false;
        return true;
    }

    private String trimTrailingPunctuation(String url) {
        // Trimming never takes the URL down to 10 characters or fewer, and it stops at the first
        // final character not in TRAILING_PUNCT.
        while (url.length() > 10) {
            char lastChar = url.charAt(url.length() - 1);
            if (TRAILING_PUNCT.indexOf(lastChar) >= 0) {
                if (lastChar == '.' && looksLikeDomainEnding(url)) {
                    break;
                }
                // A final '?' is kept when an earlier '?' exists, since a query has already begun.
                if (lastChar == '?' && url.indexOf('?') < url.length() - 1) {
                    break;
                }
                if (lastChar == ':' && looksLikePortEnding(url)) {
                    break;
                }
                url = url.substring(0, url.length() - 1);
            } else {
                break;
            }
        }
        return url;
    }

    private boolean looksLikeDomainEnding(String url) {
        int lastDot = url.lastIndexOf('.');
        if (lastDot < 0 || lastDot >= url.length() - 1) return false;
        
        // Searching from offset 8 skips the scheme and its slashes, so the first '/' found starts
        // the path; a dot after it is not a domain ending.
        int pathStart = url.indexOf('/', 8);
        if (pathStart > 0 && lastDot > pathStart) {
            return false;
        }
        
        String afterDot = url.substring(lastDot + 1);
        if (afterDot.length() >= 2 && afterDot.length() <= 6) {
            return afterDot.matches("");
        }
        return false;
    }

    private boolean looksLikePortEnding(String url) {
        int lastColon = url.lastIndexOf(':');
        // A colon at index 6 or earlier is taken as the scheme's colon, not a port separator.
        if (lastColon <= 6) return false;
        String afterColon = url.substring(lastColon + 1);
        if (afterColon.isEmpty() || afterColon.length() > 5) return false;
        return afterColon.matches("");
    }

    private boolean looksLikeIPAddress(String afterScheme) {
        return afterScheme.matches("");
    }

    @Override
    public char specialCharacter() {
        // Declares 'h' as the trigger character for this processor.
        return 'h';
    }
}
