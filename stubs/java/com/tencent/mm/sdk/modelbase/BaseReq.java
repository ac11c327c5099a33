// Stand-in for the WeChat SDK's request base type (requests WeChat sends into the app).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
