/*
 * Random number helpers. The unseeded ones create a new Random on every call, while
 * seededRandomInt returns the same value every time for the same arguments.
 */
package com.edu.framework.util;

import java.util.Random;

public class RandomUtil {


    public static boolean nextBoolean(){
       return  new Random().nextBoolean();
    }

    /**
     * Both ends are included: min 3, max 5 gives nextInt(3) + 3, one of 3, 4 or 5. If max is less
     * than min, nextInt throws IllegalArgumentException.
     */
    public  static int nextInt(int min,int max){
        return  new Random().nextInt(max - min + 1) + min;
    }

    public static int seededRandomInt(int min, int max, int seed) {
        Random random = new Random(seed);
        int range = max - min + 1;
        // A range of zero or less becomes 1, so the result is then always min: min 5, max 2 gives
        // 5.
        return random.nextInt(range > 0 ? range : 1) + min;

        
    }

}
