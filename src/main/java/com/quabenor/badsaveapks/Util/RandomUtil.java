package com.quabenor.badsaveapks.Util;

public class RandomUtil {

    // From min to max, both included
    public static int getRandomNum(int min, int max) {
        return min + (int) (Math.random() * (max - min + 1));
    }
}
