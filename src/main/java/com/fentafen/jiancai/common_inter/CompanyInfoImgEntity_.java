/*
 * A ParseAble type with no fields, so an instance carries no data.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParseAble;

public class CompanyInfoImgEntity_ implements ParseAble {

}
