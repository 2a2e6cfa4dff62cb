/*
 * Computes the edit distance between two strings with a full dynamic-programming table and turns
 * it into a similarity score between 0 and 1.
 */
package com.eltara.courier.util;

public class Levenshtein {

    /**
     * 比较两个字符串相似性
     * @return 两个字符串的相似性,范围 0-1, 1 表示最相似,即俩字符串相同
     */
    public static float similarity(String s1, String s2){
        int distance = distance(s1,s2);
        // Divides by the longer length: "ab" against "ac" has distance 1, giving 1 - 1/2 = 0.5.
        return 1 - (float)distance / Math.max(s1.length(), s2.length());
    }

    /**
     * 计算字符串 s1 变换成 字符串 s2,所需要替换/插入/删除的总次数
     */
    public static int distance(String s1,String s2){
        int n = s1.length();
        int m = s2.length();
        // Rows follow s2 and columns follow s1, so cell [j][i] holds the cost of turning the first
        // i characters of s1 into the first j of s2.
        int [][]martix = new int[m+1][n+1];

        for (int i=0;i<=n;i++){//行零处理
            martix[0][i]=i;
        }
        for (int i=0;i<=m;i++){//列零处理
            martix[i][0]=i;
        }

        for (int i=1;i<=n;i++){
            for (int j=1;j<=m;j++){// 第 1 行 开始计算
                martix[j][i] = levenshtein(martix, i, j, s1.charAt(i - 1), s2.charAt(j-1));
            }
        }
        return martix[m][n];
    }

    /**
     * 计算编辑距离并取最小值
     */
    private static int levenshtein(int[][] martix, int i, int j, char s1, char s2) {
        // top adds an insertion of s2's character, right adds a deletion of s1's character, and
        // left is the diagonal, free when the characters match.
        int top = martix[j - 1][i] + 1;
        int right = martix[j][i - 1] + 1;
        int left = martix[j - 1][i - 1] + (s1 == s2 ? 0 : 1);
        return min(top, right, left);
    }

    private static int min(int top, int right, int left) {
        return Math.min(Math.min(top, right), left);
    }
}
