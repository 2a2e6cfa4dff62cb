/*
 * Infers the user's current area from the area codes of phone numbers it is fed, and updates
 * CurrentArea when the evidence is strong enough. collectPhone hands each number to a shared
 * cached thread pool, where PhoneDBHelper resolves it to an area code. collectCode keeps the
 * latest codes in a static bounded queue, snapshots it and runs analyze. A code that passes is
 * mapped to a Region and saved with source 1 if it differs from the stored one. Both entry points
 * do nothing while CurrentArea reports source 0.
 */
package com.eltara.courier.db;

import android.content.Context;

import com.eltara.courier.util.CurrentArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
    根据收集到的电话号码所属区号推测当前所在区域。
    1. 每次collect收集一个区号，queue最多保存最近的7个。
    2. 每次收集后对queue进行分析：
       a) 最新收集到的三个全部相同；
       b) 最近的7个中，同一区号占比超过71%。
*/
public class AreaCodeAnalyzer {
    /**
     * Shared by init and collectPhone, so CurrentArea loading and database lookups run off the
     * caller's thread.
     */
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Offer and trim happen while synchronized on this queue; it holds at most QUEUE_SIZE codes,
     * oldest at the head.
     */
    private static final Queue<String> cityCodes = new LinkedList<>();
    private static final int QUEUE_SIZE = 7;

    public static void init(Context context) {
        threadPool.submit(() -> CurrentArea.load(context));
    }

    public static void collectPhone(String phone){
        if(CurrentArea.getSource() == 0){
            return;
        }
        threadPool.submit(()->{
            String areaCode = PhoneDBHelper.queryAreaCode(phone);
            if(areaCode != null && !areaCode.isEmpty()){
                collectCode(areaCode);
            }
        });
    }

    private static void collectCode(String cityCode) {
        if(CurrentArea.getSource() == 0){
            return;
        }
        synchronized (cityCodes) {
            // Adding then dropping the head keeps a sliding window of the newest seven: the eighth
            // code pushes out the first.
            cityCodes.offer(cityCode);
            if (cityCodes.size() > QUEUE_SIZE) {
                cityCodes.remove();
            }
        }
        // 每添加一个元素，进行一次分析。
        String curAreaCode = analyze(new ArrayList<>(cityCodes));
        if (curAreaCode != null && !curAreaCode.isEmpty()) {
            Region region = PhoneDBHelper.queryRegionByAreaCode(curAreaCode);
            // Only a change of area code triggers set and save, so repeated confirmations of the
            // same area do not rewrite storage.
            if(region!=null && !region.getAreaCode().equals(CurrentArea.getCode()) ){
                //区域发生了改变.
                CurrentArea.set(region.getAreaCode(),region.getProvince(),region.getCity(),1);
                CurrentArea.save();
            }
        }
    }

    private static int getOrDefault(Map<String, Integer> map, String areaCode, int def) {
        Integer v = map.get(areaCode);
        if (v == null) {
            return def;
        } else {
            return v;
        }
    }

    /**
     * Returns the entry with the highest count, or null for an empty map; on a tie the first one
     * met in HashMap iteration order wins.
     */
    private static Map.Entry<String, Integer> findMax(Map<String, Integer> map) {
        int max = -1;
        Map.Entry<String, Integer> res = null;
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            Integer v = e.getValue();
            if (v > max) {
                res = e;
                max = v;
            }
        }
        return res;
    }

    public static String analyze(List<String> cityCodes) {
        int size = cityCodes.size();
        Map<String, Integer> map = new HashMap<>();
        int index = size - 1;
        if (size >= 3) {
            // Counts the last three codes; they all agree only if one entry reaches 3, e.g. a list
            // ending in three equal codes returns that code at once.
            for (int j = index; j > index - 3; --j) {
                String areaCode = cityCodes.get(j);
                int v = getOrDefault(map, areaCode, 0);
                map.put(areaCode, v + 1);
            }
            Map.Entry<String, Integer> max = findMax(map);
            if (max != null && max.getValue() == 3) {
                return max.getKey();
            }
        }
        if (size >= 7) {
            // Adds the four codes before those three to the same map, so counts cover the newest
            // seven; entries older than that in a longer list are ignored.
            for (int j = index - 3; j > index - 7; --j) {
                String areaCode = cityCodes.get(j);
                int v = getOrDefault(map, areaCode, 0);
                map.put(areaCode, v + 1);
            }
            Map.Entry<String, Integer> max = findMax(map);
            if (max != null) {
                // Divides by QUEUE_SIZE, not by the list size: 5 of 7 gives about 0.714 and
                // passes, 4 of 7 gives about 0.571 and fails, so five matching codes are needed.
                float v = max.getValue() / (float) QUEUE_SIZE;
                if (v > 0.71F) {
                    return max.getKey();
                }
            }
        }
        // Fewer than three codes, or neither rule met, yields null, and collectCode then leaves
        // the current area unchanged.
        return null;
    }
}
