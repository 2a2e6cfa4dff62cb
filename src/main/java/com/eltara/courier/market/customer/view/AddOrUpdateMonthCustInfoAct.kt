/*
 * Drives a screen for adding a monthly customer or editing an existing one, with the mode taken
 * from the launching intent. In add mode the user picks brands through one of two flows, chosen at
 * click time by the gray flag on LoginData. Each flow returns through onActivityResult into its
 * own holder, companyList or companyListGray, and the submit button sends the matching holder to
 * the view model. In update mode the MonthCustomer passed in the intent fills the form, and a
 * courier can be chosen from a list the view model loads. On a successful save the edited copy is
 * returned as the activity result. onCreate must run initData before initView, because the update
 * path of initView reads monthCustomer.
 */
package com.eltara.courier.market.customer.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.AddOrUpdateMonthCustInfoActBinding
import com.eltara.courier.db.sqlite.Company
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.market.customer.CustomerBrandManageActivity
import com.eltara.courier.market.customer.EditCustInfoViewModel
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.StringUtils
import org.json.JSONArray

class AddOrUpdateMonthCustInfoAct : BaseViewBindingActivity<AddOrUpdateMonthCustInfoActBinding>() {

    private lateinit var viewModel: EditCustInfoViewModel


    /**
     * Assigned only in update mode; reading it on an add page would throw
     * UninitializedPropertyAccessException, so only update-mode code touches it.
     */
    private lateinit var monthCustomer: MonthCustomer

    /**
     * Brand choices from the non-gray flow, parsed from the JSON result; stays null until the
     * first result arrives.
     */
    private var companyList: ArrayList<CustomerBrandData>? = null
    /**
     * Raw JSON array from the gray flow, kept as-is and submitted as its text form.
     */
    private var companyListGray: JSONArray? = null

    // 快递员
    private var currentEmployee: EmployeeFilterData? = null
    /**
     * Holds the same order as the names shown in the picker, so a picked position indexes both
     * lists.
     */
    private var employeeFilterList: List<EmployeeFilterData>? = null

    /**
     * Integer passed to the brand screen, read back from its result, and sent to addCust as text;
     * starts at 0.
     */
    private var needmktelec = 0

    companion object {

        /**
         * These two codes tell onActivityResult which brand flow returned, and so which holder and
         * parser to use.
         */
        const val REQUEST_CODE_ADD_BRAND = 100
        const val REQUEST_CODE_ADD_BRAND_GRAY = 101
        const val PAGE_TYPE_ADD = "add"
        const val PAGE_TYPE_UPDATE = "update"

        /**
         * 跳转到添加界面则 不传值 即可
         * 跳转到修改界面则必须传递 MonthCustomer
         */
        fun newInstance(
            context: Context,
            pageType: String,
        ): Intent {
            // Only the page type is put here; for an update page the caller must also put a
            // serializable MonthCustomer under "extra_data", because initData casts it without a
            // check.
            return Intent(context, AddOrUpdateMonthCustInfoAct::class.java)
                .putExtra("extra_type", pageType)
        }


    }


    /**
     * A missing "extra_type" extra leaves the page in add mode.
     */
    private var pageType: String = PAGE_TYPE_ADD

    // 是否是新增页面
    private fun isAddCustPage(): Boolean {
        return pageType == PAGE_TYPE_ADD
    }

    override fun createViewBinding(): AddOrUpdateMonthCustInfoActBinding {
        return AddOrUpdateMonthCustInfoActBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(EditCustInfoViewModel::class.java)
        attachLoading(viewModel.globalLoading)

        pageType = intent.getStringExtra("extra_type") ?: PAGE_TYPE_ADD

        initData()

        initView()

        initObservers()


    }


    private fun initData() {
        if (!isAddCustPage()) {

            // The cast is to a non-null type, so an absent extra throws here instead of producing
            // null.
            monthCustomer = intent.getSerializableExtra("extra_data") as MonthCustomer

            //将数据设置到 ViewModel
            viewModel.monthCustomer = monthCustomer
        }
    }


    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        if (isAddCustPage()) {

            viewBind.topBar.setTitle("添加协议客户")
            viewBind.tvCourier.visibility = View.GONE
            viewBind.tvCourierTips.visibility = View.GONE
            viewBind.tvCustomerAccount.visibility = View.GONE
            viewBind.tvCustomerIdTips.visibility = View.GONE

            viewBind.tvBrand.setOnClickListener {
                // The flag is read on every click, so the brand flow is chosen when the user taps,
                // not when the screen opens.
                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    ARouter.getInstance().build("/brand/share/control/protocol_add")
                        .withString("extra_data", companyListGray.toString())
                        .navigation(this,REQUEST_CODE_ADD_BRAND_GRAY)
                    return@setOnClickListener
                }

                startActivityForResult(
                    CustomerBrandManageActivity.newIntent(
                        this,
                        "ADD_CUSTOMER_BRAND",
                        needmktelec
                    ),
                    REQUEST_CODE_ADD_BRAND
                )
            }
            val itemKuaidiCompanies = viewBind.itemKuaidiCompanies
            itemKuaidiCompanies.setOnClickListener {
                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    ARouter.getInstance().build("/brand/share/control/protocol_add")
                        .withString("extra_data", companyListGray.toString())
                        .navigation(this,REQUEST_CODE_ADD_BRAND_GRAY)
                    return@setOnClickListener
                }
                // Passes the current selection as JSON along with needmktelec, so the brand screen
                // receives the choices made so far.
                val json = companyList.toJson()
                startActivityForResult(
                    CustomerBrandManageActivity.newIntent(
                        this,
                        "ADD_CUSTOMER_BRAND",
                        needmktelec,
                        json
                    ),
                    REQUEST_CODE_ADD_BRAND
                )
            }

            viewBind.btnOk.setOnClickListener {
                // The flag is read again at submit. The gray path sends companyListGray as text,
                // while the other path sends companyList serialized plus needmktelec.
                val checkElecGrayFlag = LoginData.getMktGrayFlag().checkElecGrayFlag()
                if (checkElecGrayFlag) {
                    viewModel.addCustGray(
                        viewBind.etCustomerName.text.toString(),
                        viewBind.etCustomerPhone.text.toString(),
                        viewBind.etComment.text.toString(),
                        "$companyListGray",
                    )
                } else {
                    viewModel.addCust(
                        viewBind.etCustomerName.text.toString(),
                        viewBind.etCustomerPhone.text.toString(),
                        viewBind.etComment.text.toString(),
                        companyList.toJson(),
                        "$needmktelec"
                    )
                }

            }
        } else {
            viewBind.topBar.setTitle("修改客户信息")
            viewBind.tvBrand.visibility = View.GONE
            viewBind.tvBrandTips.visibility = View.GONE

            // The account is display-only; tapping it only shows a toast.
            viewBind.tvCustomerAccount.setOnClickListener {
                "账号不支持修改，如需更换可由客户更改登录账号".toast()
            }


            // Loads the employee list; the picker opens when getFilterEmployeeEvent delivers the
            // result.
            viewBind.tvCourier.setOnClickListener {
                viewModel.getFilterEmployee()
            }

            updateViewByData()
            viewBind.btnOk.setOnClickListener {

                // currentEmployee is null unless a courier was picked in this session, so a null
                // id is sent in that case.
                viewModel.updateCustInfo(
                    "${monthCustomer.id}",
                    viewBind.etCustomerName.text.toString(),
                    viewBind.etCustomerPhone.text.toString(),
                    viewBind.etComment.text.toString(),
                    currentEmployee?.id,
                )
            }
        }

    }

    /**
     * Fills the editable fields directly. The account text arrives later through the custAccount
     * observer, once getCustAccountById completes.
     */
    private fun updateViewByData() {

        viewBind.etCustomerName.setText(monthCustomer.name)
        viewBind.etCustomerPhone.setText(monthCustomer.phone)
        viewBind.etComment.setText(monthCustomer.comment)
        viewModel.getCustAccountById(monthCustomer.id)

        // The numeric courier id is compared as a string against the cached courier ids.
        currentEmployeeName = getBindCourierName(
            "${monthCustomer.bindCourierId}"
        )

        viewBind.tvCourier.text = currentEmployeeName
    }


    /**
     * Returns "" for an id with no value, and "未知者" when the cache is absent or holds no match.
     * Otherwise it scans linearly; for example, id "12" returns the name of the cached courier
     * whose id is "12".
     */
    private fun getBindCourierName(id: String): String {
        if (StringUtils.noValue(id)) {
            return ""
        }
        val courierList = CourierListCache.courierList
        if (courierList == null) {
            return "未知者"
        }

        for (i in 0 until courierList.size) {
            val courierInfo = courierList[i]
            if (courierInfo.id == id) {
                return courierInfo.name
            }
        }
        return "未知者"
    }

    /**
     * Mirrors the values just sent to updateCustInfo into the local object, so the returned result
     * matches the saved data.
     */
    private fun updateData() {
        this.monthCustomer.apply {
            name = viewBind.etCustomerName.text.toString()
            phone = viewBind.etCustomerPhone.text.toString()
            comment = viewBind.etComment.text.toString()
            // If no courier was picked in this session, the local copy keeps its existing id
            // (updateCustInfo was sent a null id in that case). A non-numeric picked id gives 0L.
            bindCourierId = currentEmployee?.let { it.id?.toLongOrNull() ?: 0L } ?: bindCourierId
        }
    }

    private fun initObservers() {

        // pair.first holds the employees and pair.second their display names, in the same order.
        viewModel.getFilterEmployeeEvent.observe(this, EventObserver { pair ->
            employeeFilterList = pair.first
            showPeopleChooseDialog(pair.second)
        })


        // The success page is opened with the name and id of the first returned item, and this
        // screen then closes.
        viewModel.addCustSuccess.observe(this, EventObserver {

            val intent = MonthPeopleCreateSuccessPageV2.newInstance(this, it?.get(0)?.name ?: "")
            intent.putExtra("id", "${it?.get(0)?.id}")
            startActivity(intent)

            finish()

        })

        viewModel.updateCustSuccess.observe(this, EventObserver {
            // A false result leaves the screen open with the form intact.
            if (it) {
                updateData()

                // The launching intent is reused as the result carrier, with "extra_data" replaced
                // by the edited customer.
                intent.putExtra("extra_data", monthCustomer)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })

        viewModel.custAccount.observe(this, EventObserver {
            viewBind.tvCustomerAccount.text = it
        })


    }


    // 当前选中的快递员
    private var currentEmployeeName: String = ""

    /**
     * 显示选择快递员dialog
     */
    private fun showPeopleChooseDialog(options: ArrayList<String>) {
        // indexOf gives -1 when the current name, such as "" or "未知者", is not among the options.
        val index = options.indexOf(currentEmployeeName)
        showOptionPicker(
            "选择快递员",
            options,
            { pos ->
                currentEmployeeName = options[pos]
                // Relies on employeeFilterList sharing the order of options; position 2 in the
                // names maps to employee 2.
                currentEmployee = employeeFilterList?.get(pos)
                viewBind.tvCourier.text = options[pos]
            },
            index
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result leaves the earlier selection and views unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_ADD_BRAND) {
            // Falls back to 0 when the brand screen did not return the value.
            needmktelec = data!!.getIntExtra("extra_result_data2", 0)
            val json = data.getStringExtra("extra_result_data")
            companyList = json?.fromJson(object : TypeToken<ArrayList<CustomerBrandData>>() {})
            // A null or empty result hides the company row and shows the "add brand" prompt again.
            if (companyList.isNullOrEmpty()) {
                viewBind.itemKuaidiCompanies.visibility = View.GONE
                viewBind.tvBrand.visibility = View.VISIBLE
                return
            }
            // Gathers each brand's kuaidiCom code and looks up the matching companies in the local
            // database. It shows their logos without duplicates, so two brands of the same company
            // show one logo.
            val numbers = ArrayList<String>()
            companyList?.forEach {
                numbers.add(it.kuaidiCom)
            }
            val kdCompaniesVO: List<Company> = DBHelper.getCompaniesByNumbers(BaseApplication.get(), numbers)

            viewBind.itemKuaidiCompanies.setRightIconUrls(kdCompaniesVO.map { it.logoUrl }.distinct())
            viewBind.itemKuaidiCompanies.visibility = View.VISIBLE
            viewBind.tvBrand.visibility = View.GONE
        } else if (requestCode == REQUEST_CODE_ADD_BRAND_GRAY) {
            val json = data?.getStringExtra("extra_result_data")
            // A null result string leaves companyListGray null, which the length check below
            // treats as 0.
            companyListGray = json?.let { JSONArray(json) }
            if ((companyListGray?.length() ?: 0) <= 0) {
                viewBind.itemKuaidiCompanies.visibility = View.GONE
                viewBind.tvBrand.visibility = View.VISIBLE
                return
            }
            val numbers = ArrayList<String>()
            for (index in 0 until companyListGray!!.length()) {
                // optJSONObject skips entries that are not objects, and optString yields "" when
                // the key is missing, so empty codes can still be added.
                val kuaidiCom = companyListGray?.optJSONObject(index)?.optString("kuaidiCom")
                kuaidiCom?.let { numbers.add(it) }
            }
            val kdCompaniesVO: List<Company> = DBHelper.getCompaniesByNumbers(BaseApplication.get(), numbers)

            viewBind.itemKuaidiCompanies.setRightIconUrls(kdCompaniesVO.map { it.logoUrl }.distinct())
            viewBind.itemKuaidiCompanies.visibility = View.VISIBLE
            viewBind.tvBrand.visibility = View.GONE
        }
    }


}
