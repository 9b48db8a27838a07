package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 获取验证码的返回结果
 */
public class GetCodeResult extends BaseResult {

}
