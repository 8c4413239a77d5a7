/*
 * Builds the dish requests. submitDish posts the bean as JSON, and uploadPicture sends a file with
 * form fields, both taken from one UploadingPictures bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

/**
 * 菜品管理
 *
 */

public class SkuUploadApi {


	/**
	 * 砍菜上架和下架添加菜品
	 */
	public io.reactivex.Observable<Base> submitDish(JsonRequestBean bean) {
		return RequestFactory.postJson(ApiConstant.砍菜上架和下架添加菜品.getAuthorUrl(), bean).execute(Base.class);
	}

	/**
	 * 单个文件上传
	 */
	public io.reactivex.Observable<XQUploadImg> uploadPicture(UploadingPictures bean) {
		// The bean is written to JSON and parsed back into a map, so its fields go as form params
		// beside the file.
		return RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(), bean)
				.addFile(bean.getUploadFile())
				.addParams(DataUtil.parseMap(GsonUtils.toJson(bean)))
				.execute(XQUploadImg.class);
	}

}
