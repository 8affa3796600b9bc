/*
 * Finds and masks listed words in text using a character trie made of nested maps. init reads one
 * word per line from the words.txt asset and merges the words into the trie. Each lookup then
 * tries a match at every start position. It takes the longest match by default, or the shortest
 * when matchType is 1, and ignores matches shorter than two characters. The shared instance comes
 * from getInstance, and nothing can match until init has run.
 */
package unnamed;

import com.talrilor.live.app.VideoChatApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {
    /**
     * Trie root. Each level maps a Character to the next level's map, and the String key isEnd
     * holds 1 where a word ends and 0 elsewhere. Boxed chars and that String key never collide.
     */
    public HashMap<String, String> wordTree = new HashMap<>();

    /**
     * Walks the trie from begin and returns the length of the word found there, or 0. For example,
     * with words ab and abc and text xabcd, begin 1 reaches a word end at b (length 2) and at c
     * (length 3) before d leaves the trie. It returns 3, or 2 when matchType 1 stops at the first
     * end.
     */
    private int checkSensitiveWord(String txt, int begin, int matchType) {
        boolean flag = false;
        int matchFlag = 0;
        // The length up to the last word end; chars walked past it belong to no word.
        int wordLength = 0;
        char word = 0;
        Map nowMap = wordTree;
        if (nowMap == null) {
            return matchFlag;
        }
        for (int i = begin; i < txt.length(); i++) {
            word = txt.charAt(i);
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                matchFlag++;
                if ("1".equals(nowMap.get("isEnd"))) {
                    flag = true;
                    wordLength = matchFlag;
                    if (1 == matchType) {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        if (wordLength < 2 || !flag) {
            wordLength = 0;
        }
        return wordLength;
    }

    public static SensitiveWordFilter getInstance() {
        return SingletonHolder.getSharedInstance();
    }

    /**
     * Scans every start position without stopping early. Unlike replaceSensitiveWord, it does not
     * lowercase the text first.
     */
    public boolean contains(String txt) {
        return contains(txt, 2);
    }

    public boolean contains(String txt, int matchType) {
        boolean flag = false;
        for (int i = 0; i < txt.length(); i++) {
            int matchFlag = checkSensitiveWord(txt, i, matchType);
            if (matchFlag > 0) {
                flag = true;
            }
        }
        return flag;
    }

    private String getReplaceChars(char replaceChar, int length) {
        String resultReplace = String.valueOf(replaceChar);
        for (int i = 1; i < length; i++) {
            resultReplace = resultReplace + replaceChar;
        }
        return resultReplace;
    }

    public Set<String> getSensitiveWord(String txt) {
        return getSensitiveWord(txt, 2);
    }

    public String replaceSensitiveWord(String txt, char replaceChar) {
        return replaceSensitiveWord(txt, replaceChar, 2);
    }

    /**
     * Lowercases the whole text before matching. When anything matches, the lowercased text comes
     * back with every occurrence of each found word replaced by three copies of replaceChar,
     * whatever the word's length. With no match, the untouched original is returned.
     */
    public String replaceSensitiveWord(String txt, char replaceChar, int matchType) {
        boolean flag = false;
        String lowerTxt = txt.toLowerCase();
        Set<String> setWords = getSensitiveWord(lowerTxt, matchType);
        for (String word : setWords) {
            lowerTxt = lowerTxt.replace(word, getReplaceChars(replaceChar, 3));
            flag = true;
        }
        if (!flag) {
            return txt;
        } else {
            return lowerTxt;
        }
    }

    public String replaceSensitiveWord(String txt, String newChar) {
        return replaceSensitiveWord(txt, newChar, 2);
    }

    public String replaceSensitiveWord(String txt, String newChar, int matchType) {
        boolean flag = false;
        String lowerTxt = txt.toLowerCase();
        Set<String> setWords = getSensitiveWord(lowerTxt, matchType);
        for (String word : setWords) {
            lowerTxt = lowerTxt.replace(word, newChar);
            flag = true;
        }
        if (!flag) {
            return txt;
        } else {
            return lowerTxt;
        }
    }

    /**
     * After a match the index jumps past it, so matches never overlap: words ab and bc in text abc
     * give only ab. The set holds each distinct word once.
     */
    public Set<String> getSensitiveWord(String txt, int matchType) {
        Set<String> sensitiveWordList = new HashSet<>();
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i, matchType);
            if (length > 0) {
                sensitiveWordList.add(txt.substring(i, i + length));
                i = i + length - 1;
            }
        }
        return sensitiveWordList;
    }

    /**
     * Loads the asset word list into the trie, and logs any exception rather than throwing it.
     */
    public void init() {
        try {
            addSensitiveWordMap(readSensitiveWordFile());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    private SensitiveWordFilter() {

    }

    public static class SingletonHolder {
        public static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();

        private SingletonHolder() {
        }

        public static SensitiveWordFilter getSharedInstance() {
            return INSTANCE;
        }
    }

    /**
     * Each line, exactly as read, becomes one word. On a read error, the error is logged and the
     * words gathered so far are returned.
     */
    public Set<String> readSensitiveWordFile() {
        Set<String> words = new HashSet<>();
        try {
            InputStreamReader read = new InputStreamReader(VideoChatApp.get().getResources().getAssets().open("words.txt"), StandardCharsets.UTF_8);
            BufferedReader br = new BufferedReader(read);
            String line = null;
            do {
                line = br.readLine();
                if (line != null) {
                    words.add(line);
                }
            } while (line != null);
            read.close();
        } catch (Exception e) {
            AppLogger.e(e);
        }
        AppLogger.e("assets words = " + words.toString());
        return words;
    }

    /**
     * Ignores a null or empty set. Otherwise it merges into the existing trie without clearing it,
     * so words from earlier calls stay, and adding a word again reuses its nodes.
     */
    public void addSensitiveWordMap(Set<String> words) {
        if (words == null || words.size() == 0) {
            return;
        }
        AppLogger.e("add words = " + words.toString());
        Set<String> set = new HashSet<>(words);
        Map nowMap;
        Map<String, String> newWorMap;
        if (set.size() > 0) {
            if (wordTree == null) {
                wordTree = new HashMap<>(set.size());
            }
            String key = null;
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                nowMap = wordTree;
                // New nodes start with isEnd 0 and existing nodes are reused. Adding ab after abc
                // only marks the existing b node as a word end.
                for (int i = 0; i < key.length(); i++) {
                    char keyChar = key.charAt(i);
                    Object wordMap = nowMap.get(keyChar);
                    if (wordMap != null) {
                        nowMap = (Map) wordMap;
                    } else {
                        newWorMap = new HashMap<>();
                        newWorMap.put("isEnd", "0");
                        nowMap.put(keyChar, newWorMap);
                        nowMap = newWorMap;
                    }

                    if (i == key.length() - 1) {
                        nowMap.put("isEnd", "1");
                    }
                }
            }
        }
    }
}
