/*
 * Bundles category lists, notice strings, ad and brand entries, OSS bucket settings and tags. None
 * of these has an initializer, so each stays null until it is assigned.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class InitInfo {

	/**
	 * 商品分类列表
	 */
	public List<CategoriesInfo> categories;
	/**
	 * 公告数据
	 */
	public List<String> noticemsg;

	/**
	 * 首页广告列表
	 */
	public List<BrandInfo> adList;
	/**
	 * 快合专区商品分类
	 */
	public List<CategoriesInfo> kuaiheCategories;
	/**
	 * OSS上传配置列表
	 */
	public List<OssBucketInfo> ossBuckets;
	/**
	 * 品牌馆广告
	 */
	public List<BrandInfo> brandList;
	/**
	 * 快合标签列表
	 */
	public List<CategoriesInfo> saletags;

}
