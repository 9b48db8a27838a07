package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

/**
 * 删除设计师的结果(delDesignStaff.do)
 */
public class DeleteDesignResult extends BaseResult {
}
