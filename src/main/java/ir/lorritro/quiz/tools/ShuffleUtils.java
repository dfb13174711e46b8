/*
 * Builds and shuffles lists in place with a forward Fisher-Yates pass.
 */
package ir.lorritro.quiz.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class ShuffleUtils {
    /**
     * Returns 0 to size-1 in random order, e.g. size 3 gives a permutation of [0, 1, 2]; a size of
     * 0 or less gives an empty list.
     */
    public static List createShuffledList(int size) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < size; i++) list.add(i);
        shuffle(list);
        return list;
    }

    public static void shuffle(List list) {
        int size = list.size();
        final Random rand = new Random();
        rand.nextInt();
        // Position i swaps with a random index from i to size-1; nextInt receives size - i, which
        // is at least 1.
        for (int i = 0; i < size; i++) swap(list, i, i + rand.nextInt(size - i));
    }

    public static void swap(List list, int p, int q) {
        Object o = list.get(p);
        list.set(p, list.get(q));
        list.set(q, o);
    }
}
