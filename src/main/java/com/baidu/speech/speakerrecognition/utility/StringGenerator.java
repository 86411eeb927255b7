/*
 * Builds prompt strings of digits: distinct random digits, the fixed sequence 0 to 9, or distinct
 * pairs of adjacent digits such as "34".
 */
package com.baidu.speech.speakerrecognition.utility;

import java.util.ArrayList;

public class StringGenerator {
	/**
	 * 随机数0～9共10个数字
	 */
	private final static int RANDOM_NUMBER = 10;
	
	/**
	 * 伪随机数组，0～9可以组成9组
	 */
	private final static int PSEUDORANDOM_NUMBER = 9;
	
	/**
	 * Nine pairs, indexed 0 to 8, each made of two consecutive digits.
	 */
	private static ArrayList<String> pseudoRandomStrings = new ArrayList<String>();
	
	static {
		// 伪随机数组，相邻数字两两组成的9组
		pseudoRandomStrings.add("01");
		pseudoRandomStrings.add("12");
		pseudoRandomStrings.add("23");
		pseudoRandomStrings.add("34");
		pseudoRandomStrings.add("45");
		pseudoRandomStrings.add("56");
		pseudoRandomStrings.add("67");
		pseudoRandomStrings.add("78");
		pseudoRandomStrings.add("89");
	}
	/**
	 * 产生不重复的随机数
	 */
	public static String genRandomString (int length) {
		
		// Marks digits already used so each appears once; length must be at most 10, since each
		// pass needs an unused digit.
		boolean[] noRepeat = new boolean[RANDOM_NUMBER];
		String result = "";
		
		for (int i = 0; i < length; i++) {
			int numberIndex;
			do {
				numberIndex = ((int) (Math.random() * RANDOM_NUMBER)) % RANDOM_NUMBER;
			} while (noRepeat[numberIndex]);
			noRepeat[numberIndex] = true;
			result += String.valueOf(numberIndex);
		}
		
		return result;
		
	}
	
	/**
	 * 产生0~9
	 */
	public static String gen0To9String () {
		return "0123456789";
	}
	
	/**
	 * 产生伪随机数，首先是0～9共10个数字，再将它们做成9两位连续数字的组合
	 */
	public static String genPseudoRandomString (int length) {
		
		// Each pair adds two characters, so an odd length returns an empty string; length 4 gives
		// two distinct pairs, for example "3401", and length must be at most 18.
		if (length % 2 != 0) {
			return "";
		}
		boolean[] noRepeat = new boolean[PSEUDORANDOM_NUMBER];
		String result = "";
		
		for (int i = 0; i < length / 2; i++) {
			int numberIndex;
			do {
				// The draw gives 0 to 9 and mod 9 folds 9 onto index 0.
				numberIndex = ((int) (Math.random() * RANDOM_NUMBER)) % PSEUDORANDOM_NUMBER;
			} while (noRepeat[numberIndex]);
			noRepeat[numberIndex] = true;
			result += pseudoRandomStrings.get(numberIndex);
		}
		
		return result;
		
	}

}
