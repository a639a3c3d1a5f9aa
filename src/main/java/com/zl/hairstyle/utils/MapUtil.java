/*
 * Code-to-label tables for face analysis results: skin type, presence (none or present), eyelid
 * type, nose shape, and mouth shape, plus descriptive text for noses and mouths. The tables are
 * static maps shared by every caller, and the getters return those same maps.
 */
package com.zl.hairstyle.utils;

import com.renrimex.data.SingletonManager;

import java.util.HashMap;
import java.util.Map;

//皮肤类型编码   ywMap 有无  0.无 ， 1.有
public class MapUtil {
  /**
   * Each call puts the same entries again, so repeated calls leave the contents unchanged. Until
   * the first call, the static maps are empty.
   */
  public static MapUtil getInstance(){
    // Keys are decimal strings such as "0" and "3" built by concatenation, so lookups must use
    // String keys, not Integer. The skin-type table ends up with 4 entries.
    pflxMap.put(0+"","油性皮肤");
    pflxMap.put(1+"","干性皮肤");
    pflxMap.put(2+"","中性皮肤");
    pflxMap.put(3+"","混合性皮肤");

    // The labels carry leading spaces, which are returned as part of the value.
    ywMap.put(0+"","     无");
    ywMap.put(1+"","     有");

    eyeMap.put(0+"","单眼皮");
    eyeMap.put(1+"","平行双眼皮");
    eyeMap.put(2+"","扇形双眼皮");

    noseMap.put(0+"","标准鼻");
    noseMap.put(1+"","宽鼻");
    noseMap.put(2+"","窄鼻");

    // Uses the same keys 0..2 as noseMap, so one code gives both the nose shape label and its
    // description.
    noseTextMap.put(0+"","一般是又高挺的鼻梁，还需要又大小合适的鼻尖，鼻尖也会有微微的挺翘，能有效的增加脸部的立体感");
    noseTextMap.put(1+"","鼻梁中段骨头宽大，会显硬朗、具男性特质，不止英气，它比驼峰鼻更男性化，鼻型欠佳不秀丽，对颜值是较负面的影响");
    noseTextMap.put(2+"","是指鼻头两边的肉少，整体看突出的只有鼻梁鼻尖，整个人显的比较刻薄");


    mouthMap.put(0+"","薄唇");
    mouthMap.put(1+"","厚唇");
    mouthMap.put(2+"","微笑唇");
    mouthMap.put(3+"","态度唇");
    mouthMap.put(4+"","标准唇");

    // Uses the same keys 0..4 as mouthMap, pairing each of the 5 mouth labels with its
    // description.
    mouthTextMap.put(0+"","即上唇红色低于5mm，常伴唇峰和唇珠不明显。丰满而美丽的唇形，可以让人显得端庄，淳朴，优雅，无限的魅力。想要有性感的瘦唇，可以通过厚唇减薄手术获得");
    mouthTextMap.put(1+"","男性唇厚度上唇超过9mm，下唇超过10.5mm;女性上唇超过8mm，下唇超过9mm为厚唇。厚唇与遗传及人种特征有关，也有的为局部慢性感染");
    mouthTextMap.put(2+"","微笑唇基本上都是M唇，但M唇不一定是微笑唇。微笑唇是在自然无表情状态下，嘴角呈现微微上扬的姿态。但仔细观察就会发现并不是单纯地嘴角上扬，而是因为上唇呈现M形，两侧下压，唇珠突出，显得嘴角上扬");
    mouthTextMap.put(3+"","和微笑唇的意思是一样的，这个嘴唇一直还有笑容，你什么时候看到他你都会觉得如沐春风");
    mouthTextMap.put(4+"","标准的唇形就是属于天生丽质的，上下唇的比例是1：1.5，看起来非常有美感，嘴唇看起来很丰满，一般来说黑眼珠内侧的宽度相当于最嘴唇的宽度，这样的唇形无论是擦什么样口红或是化什么样子的，都会非常漂亮");

    // The maps are filled before SingletonManager is asked for the instance; its result is cast to
    // MapUtil.
    return (MapUtil) SingletonManager.getInstance(MapUtil.class);
  }


  //皮肤类型
  public static Map<String,String> pflxMap = new HashMap<>();

  /**
   * Returns the shared static map itself, so any change a caller makes is seen by every other
   * user.
   */
  public Map<String, String> getPflxMap() {
    return pflxMap;
  }

  public Map<String, String> getYwMap() {
    return ywMap;
  }

  //有无
  public static Map<String,String> ywMap = new HashMap<>();

  //双眼皮类型
  public static Map<String,String> eyeMap = new HashMap<>();

  //鼻形
  public static Map<String,String> noseMap = new HashMap<>();

  //鼻形文案
  public static Map<String,String> noseTextMap = new HashMap<>();

  public Map<String, String> getNoseTextMap() {
    return noseTextMap;
  }

  public Map<String, String> getNoseMap() {
    return noseMap;
  }

  //唇部
  public static Map<String,String> mouthMap = new HashMap<>();

  //唇部文案
  public static Map<String,String> mouthTextMap = new HashMap<>();

  public Map<String, String> getMouthTextMap() {
    return mouthTextMap;
  }

  public Map<String, String> getMouthMap() {
    return mouthMap;
  }

  public Map<String, String> getEyeMap() {
    return eyeMap;
  }
}
