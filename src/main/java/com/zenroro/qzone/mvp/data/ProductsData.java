/*
 * Response wrapper whose result lists the Product entries offered for recharge;
 * LogicUtils.getPayMoney prices one of them, discounted for VIP users.
 */
package com.zenroro.qzone.mvp.data;

import com.zenroro.qzone.mvp.base.BaseData;
import com.zenroro.qzone.mvp.bean.Product;

import java.util.List;

/**
 * 充值套餐
 */
public class ProductsData extends BaseData {

    List<Product> result;

    public List<Product> getResult() {
        return result;
    }

    public void setResult(List<Product> result) {
        this.result = result;
    }
}
