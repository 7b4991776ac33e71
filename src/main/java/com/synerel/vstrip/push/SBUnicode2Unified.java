/*
 * Converts SoftBank private-use emoji tokens, written as lowercase bracketed hex like "[ue011]",
 * into the matching Unified Unicode tokens like "[u270c]". The constructor fills a per-instance
 * HashMap once through init, and trans only reads it afterwards, so a single instance can be
 * reused for many lookups. Most entries are fixed, but the ten digit entries depend on the Android
 * SDK level read while the map is built. Input with no entry is passed back untouched, so callers
 * can run any token through trans without checking it first.
 */
package com.synerel.vstrip.push;

import android.os.Build;

import java.util.HashMap;

public class SBUnicode2Unified {
	/**
	 * Keys are lowercase SoftBank tokens and values are Unified tokens. A value may hold more than
	 * one token, as the digit entries on newer SDKs do.
	 */
	private HashMap<String, String> sb2UnifMap = new HashMap<String, String>();

	/**
	 * The map is built here, so trans gives correct results as soon as the object exists.
	 */
	public SBUnicode2Unified() {
		init();
	}

	/**
	 * 根据SoftBank Unicode返回Unified Unicode
	 */
	public String trans(String sbUnicode) {
		// The lookup lowercases the input, so "[UE011]" and "[ue011]" both find "[u270c]". The
		// stored values are returned exactly as written, in lowercase.
		if (sbUnicode != null
				&& sb2UnifMap.containsKey(sbUnicode.toLowerCase()))
			return sb2UnifMap.get(sbUnicode.toLowerCase());

		// Null input and unknown tokens fall through and come back unchanged, so this method never
		// returns null for non-null input.
		return sbUnicode;
	}

	/**
	 * A HashMap keeps only one entry per key, so a later put for a key replaces any earlier value
	 * stored under it.
	 */
	private void init() {
		sb2UnifMap.put("[ue011]", "[u270c]");
		
		// "[ue00e]" and "[ue006]" are put again further down with the same values, which leaves
		// each of them as a single entry.
		sb2UnifMap.put("[ue00e]", "[u1f44d]");
		sb2UnifMap.put("[ue006]", "[u1f45a]");
		sb2UnifMap.put("[ue003]", "[u1f48b]");
		sb2UnifMap.put("[ue00d]", "[u1f44a]");
		
		sb2UnifMap.put("[ue00e]", "[u1f44d]");
		sb2UnifMap.put("[ue022]", "[u2764]");

		sb2UnifMap.put("[ue03e]", "[u1f3b5]");
		sb2UnifMap.put("[ue04e]", "[u1f47c]");
		
		sb2UnifMap.put("[ue056]", "[u1f60b]");
		sb2UnifMap.put("[ue106]", "[u1f607]");
		sb2UnifMap.put("[ue107]", "[u1f61f]");
		sb2UnifMap.put("[ue111]", "[u1f48f]");
		sb2UnifMap.put("[ue115]", "[u1f3c3]");
		sb2UnifMap.put("[ue11d]", "[u1f525]");
		sb2UnifMap.put("[ue14c]", "[u1f4aa]");
		sb2UnifMap.put("[ue201]", "[u1f6b6]");
		
		// 方向指示
		sb2UnifMap.put("[ue230]", "[u1f448]");
		sb2UnifMap.put("[ue231]", "[u1f449]");

		// 人物
		sb2UnifMap.put("[ue253]", "[u1f481]");
		
		sb2UnifMap.put("[ue31d]", "[u1f485]");
		sb2UnifMap.put("[ue31e]", "[u1f486]");
		sb2UnifMap.put("[ue31f]", "[u1f487]");
		
		// 符号
		sb2UnifMap.put("[ue327]", "[u1f496]");
		sb2UnifMap.put("[ue328]", "[u1f497]");
		sb2UnifMap.put("[ue329]", "[u1f498]");
		sb2UnifMap.put("[ue32a]", "[u1f499]");
		sb2UnifMap.put("[ue32b]", "[u1f49a]");
		sb2UnifMap.put("[ue32c]", "[u1f49b]");
		sb2UnifMap.put("[ue32d]", "[u1f49c]");
		sb2UnifMap.put("[ue32e]", "[u2728]");
		sb2UnifMap.put("[ue330]", "[u1f4a8]");
		sb2UnifMap.put("[ue331]", "[u1f4a6]");
		sb2UnifMap.put("[ue335]", "[u1f31f]");
		sb2UnifMap.put("[ue337]", "[u2755]");

		// 表情
		sb2UnifMap.put("[ue405]", "[u1f625]");
		sb2UnifMap.put("[ue409]", "[u1f445]");
		sb2UnifMap.put("[ue414]", "[u263a]");
		sb2UnifMap.put("[ue415]", "[u1f616]");
		sb2UnifMap.put("[ue417]", "[u1f60d]");
		sb2UnifMap.put("[ue418]", "[u1f60c]");
		sb2UnifMap.put("[ue41c]", "[u1f444]");
		
		// 手势
		sb2UnifMap.put("[ue41f]", "[u1f44f]");
		sb2UnifMap.put("[ue420]", "[u1f44c]");
		sb2UnifMap.put("[ue422]", "[u1f450]");
		
		// 表情
		sb2UnifMap.put("[ue423]", "[u1f634]");
		sb2UnifMap.put("[ue424]", "[u1f635]");

		sb2UnifMap.put("[ue425]", "[u1f491]");

		// 表情
		sb2UnifMap.put("[ue426]", "[u1f636]");
		sb2UnifMap.put("[ue427]", "[u1f63b]");
		sb2UnifMap.put("[ue428]", "[u1f46b]");
		sb2UnifMap.put("[ue429]", "[u1f46f]");
		
		sb2UnifMap.put("[ue51c]", "[u1f478]");
		sb2UnifMap.put("[ue51f]", "[u1f483]");

		// 足迹
		sb2UnifMap.put("[ue536]", "[u1f463]");

		// 花卉
		sb2UnifMap.put("[ue030]", "[u1f338]");
		
		sb2UnifMap.put("[ue04a]", "[u2600]");
		sb2UnifMap.put("[ue04c]", "[u1f313]");
		sb2UnifMap.put("[ue110]", "[u1f331]");
		sb2UnifMap.put("[ue118]", "[u1f341]");
		sb2UnifMap.put("[ue13d]", "[u26a1]");

		// 花卉
		sb2UnifMap.put("[ue303]", "[u1f33a]");

		sb2UnifMap.put("[ue306]", "[u1f490]");

		// 棕榈
		sb2UnifMap.put("[ue307]", "[u1f334]");

		sb2UnifMap.put("[ue447]", "[u1f343]");

		// 服饰
		sb2UnifMap.put("[ue006]", "[u1f45a]");
		sb2UnifMap.put("[ue007]", "[u1f45e]");
		sb2UnifMap.put("[ue008]", "[u1f4f7]");

		// 珍宝
		sb2UnifMap.put("[ue034]", "[u1f48d]");
		sb2UnifMap.put("[ue035]", "[u1f48e]");

		// 符号
		sb2UnifMap.put("[ue10e]", "[u1f451]");
		sb2UnifMap.put("[ue112]", "[u1f381]");
		sb2UnifMap.put("[ue11e]", "[u1f4bc]");
		sb2UnifMap.put("[ue12f]", "[u1f4b0]");
		sb2UnifMap.put("[ue13e]", "[u1f460]");
		sb2UnifMap.put("[ue142]", "[u1f4e2]");

		// 服饰
		sb2UnifMap.put("[ue302]", "[u1f454]");

		// 娱乐
		sb2UnifMap.put("[ue30c]", "[u1f37b]");
		sb2UnifMap.put("[ue310]", "[u1f388]");
		sb2UnifMap.put("[ue312]", "[u1f389]");
		sb2UnifMap.put("[ue314]", "[u1f380]");
		sb2UnifMap.put("[ue317]", "[u1f4e3]");

		// 服饰
		sb2UnifMap.put("[ue319]", "[u1f457]");
		sb2UnifMap.put("[ue31a]", "[u1f461]");
		sb2UnifMap.put("[ue31b]", "[u1f462]");
		sb2UnifMap.put("[ue31c]", "[u1f484]");
		sb2UnifMap.put("[ue322]", "[u1f459]");
		sb2UnifMap.put("[ue323]", "[u1f45c]");

		// 娱乐
		sb2UnifMap.put("[ue325]", "[u1f514]");

		// 蛋糕
		sb2UnifMap.put("[ue34b]", "[u1f382]");

		// 心形
		sb2UnifMap.put("[ue437]", "[u1f49d]");

		// 节日
		sb2UnifMap.put("[ue442]", "[u1f390]");

		sb2UnifMap.put("[ue43d]", "[u1f492]");

		sb2UnifMap.put("[ue501]", "[u1f3e9]");

		// 日历与钟表
		sb2UnifMap.put("[ue02b]", "[u1f557]");
		sb2UnifMap.put("[ue02d]", "[u1f559]");

		// 心形
		sb2UnifMap.put("[ue204]", "[u1f49f]");

		// 符号
		sb2UnifMap.put("[ue212]", "[u1f195]");
		
		// Build.VERSION.SDK is the SDK level as a string, so it is parsed here. A non-numeric
		// value would make parseInt throw out of the constructor.
		String version = android.os.Build.VERSION.SDK;
		// Below level 19 each digit key maps to the bare digit token, for example "[ue21c]" gives
		// "[u0031]". At 19 and above the same key gives "[u0031][u20e3]", a digit followed by a
		// second token.
		if(Integer.parseInt(version)<19){
			// 标识
			sb2UnifMap.put("[ue21c]", "[u0031]");
			sb2UnifMap.put("[ue21d]", "[u0032]");
			sb2UnifMap.put("[ue21e]", "[u0033]");
			sb2UnifMap.put("[ue21f]", "[u0034]");
			sb2UnifMap.put("[ue220]", "[u0035]");
			sb2UnifMap.put("[ue221]", "[u0036]");
			sb2UnifMap.put("[ue222]", "[u0037]");
			sb2UnifMap.put("[ue223]", "[u0038]");
			sb2UnifMap.put("[ue224]", "[u0039]");
			sb2UnifMap.put("[ue225]", "[u0030]");
		}else{
			// 标识
			sb2UnifMap.put("[ue21c]", "[u0031][u20e3]");
			sb2UnifMap.put("[ue21d]", "[u0032][u20e3]");
			sb2UnifMap.put("[ue21e]", "[u0033][u20e3]");
			sb2UnifMap.put("[ue21f]", "[u0034][u20e3]");
			sb2UnifMap.put("[ue220]", "[u0035][u20e3]");
			sb2UnifMap.put("[ue221]", "[u0036][u20e3]");
			sb2UnifMap.put("[ue222]", "[u0037][u20e3]");
			sb2UnifMap.put("[ue223]", "[u0038][u20e3]");
			sb2UnifMap.put("[ue224]", "[u0039][u20e3]");
			sb2UnifMap.put("[ue225]", "[u0030][u20e3]");
		}
		
		// 标识
		sb2UnifMap.put("[ue24c]", "[u1f51d]");
	}
}
