package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 风格列表的返回
 */
public class FengGeResult extends BaseResult {
}
