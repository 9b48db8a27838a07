package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 删除图片的返回
 */
public class DeletePicResult extends BaseResult {
}
