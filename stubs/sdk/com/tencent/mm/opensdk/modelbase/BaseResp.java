// Stand-in for the WeChat open SDK (billing is not rebuilt), written from this app's calls: WeChat's
// answer; errCode 0 = done (paid), -2 = cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;
}
