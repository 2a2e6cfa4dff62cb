/*
 * Builds five ready-to-use WheelPickerView instances, each pairing a picker with a data list and
 * an adapter. Plain strings go into SimpleWheelAdapter, Room, User and City lists go into
 * GenericWheelAdapter, and the Product list goes into GenericMutableWheelAdapter, each with a
 * lambda that turns an item into its displayed text. Every selection listener receives a position
 * and maps it back to an item through the same adapter instance the picker was given, so the
 * listener and the picker read one list. Only the last example also sets a WheelPickerConfig.
 */
package com.eltara.util.picker

import android.content.Context
import android.graphics.Color
import android.widget.Toast

/**
 * 泛型适配器使用示例
 *
 * 演示如何使用泛型适配器处理任意数据类型
 */
object GenericAdapterExamples {

    /**
     * 示例1：使用简单的字符串列表
     */
    fun example1_SimpleString(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        val items = listOf("选项1", "选项2", "选项3")
        wheelPicker.adapter = SimpleWheelAdapter(items)
        // The position argument is unused here; the toast text is read back from the picker's
        // current selection rather than from the items list.
        wheelPicker.setOnItemSelectedListener { position ->
            Toast.makeText(context, "选中: ${wheelPicker.getCurrentSelectedText()}", Toast.LENGTH_SHORT).show()
        }
        return wheelPicker
    }

    // 定义自定义数据类
    data class Room(
        val id: Int,
        val name: String,
        val area: Float,  // 面积（平方米）
        val type: String  // 类型：bedroom, balcony, bathroom等
    )

    /**
     * 示例2：使用自定义类型（不可变列表）
     */
    fun example2_GenericAdapter(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        /**
         * List order defines wheel positions, so position 2 maps to Room 3, 4老人房, displayed as
         * 4老人房 (18.0㎡).
         */
        val rooms = listOf(
            Room(1, "卧室6", 15.5f, "bedroom"),
            Room(2, "阳台", 5.2f, "balcony"),
            Room(3, "4老人房", 18.0f, "bedroom"),
            Room(4, "卫生间", 8.5f, "bathroom"),
            Room(5, "客厅", 25.0f, "living")
        )

        // 使用泛型适配器
        val adapter = GenericWheelAdapter(rooms) { room ->
            "${room?.name} (${room?.area}㎡)"  // 自定义显示文本
        }
        wheelPicker.adapter = adapter

        /**
         * The listener closes over the local adapter, so getItem(position) reads from the same
         * rooms list the picker shows; a null item shows no toast.
         */
        wheelPicker.setOnItemSelectedListener { position ->
            val room = adapter.getItem(position)
            room?.let {
                Toast.makeText(
                    context,
                    "选中房间:\nID: ${it.id}\n名称: ${it.name}\n面积: ${it.area}㎡\n类型: ${it.type}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // 获取当前选中的模型数据
        val currentRoom = wheelPicker.getCurrentSelectedItem<Room>()
        /**
         * This runs once while the picker is being built, before any user scroll, so it can only
         * report the initial selection; later changes reach only the listener above.
         */
        currentRoom?.let {
            println("当前房间: ${it.name}, ID: ${it.id}")
        }

        return wheelPicker
    }

    data class Product(
        val id: Int,
        val name: String,
        val price: Double,
        val stock: Int
    )

    /**
     * 示例3：使用可变列表，支持动态修改
     */
    fun example3_GenericMutableList(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        val products = mutableListOf(
            Product(1, "商品A", 99.9, 100),
            Product(2, "商品B", 199.9, 50),
            Product(3, "商品C", 299.9, 30)
        )

        /**
         * Unlike the GenericWheelAdapter examples, this formatter reads the product fields without
         * safe calls.
         */
        val adapter = GenericMutableWheelAdapter(products) { product ->
            "${product.name} - ¥${product.price} (库存:${product.stock})"
        }
        wheelPicker.adapter = adapter

        // 监听选择变化
        wheelPicker.setOnItemSelectedListener { position ->
            val product = adapter.getItem(position)
            product?.let {
                println("选中商品: ${it.name}, 价格: ${it.price}, 库存: ${it.stock}")
            }
        }

        // 动态添加数据
        val newProduct = Product(4, "商品D", 399.9, 20)
        /**
         * The edits run in order, and each index refers to the list as it stands at that moment:
         * if add appends, [A, B, C] becomes [A, B, C, D], removeAt(1) then drops B, and set(0,
         * ...) replaces A, leaving promo A, C and D.
         */
        adapter.add(newProduct)

        // 动态删除数据
        adapter.removeAt(1)

        // 动态更新数据
        val updatedProduct = Product(1, "商品A（促销）", 79.9, 100)
        adapter.set(0, updatedProduct)

        return wheelPicker
    }

    data class User(
        val id: String,
        val name: String,
        val age: Int,
        val email: String,
        val avatar: String?
    )

    /**
     * 示例4：使用复杂数据类型
     */
    fun example4_ComplexData(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)
        val users = listOf(
            User("u001", "张三", 25, "zhangsan@example.com", null),
            User("u002", "李四", 30, "lisi@example.com", "avatar.jpg"),
            User("u003", "王五", 28, "wangwu@example.com", null)
        )

        /**
         * Age comes from the Int field, so the first user displays as 张三 (25岁).
         */
        val adapter = GenericWheelAdapter(users) { user ->
            "${user?.name} (${user?.age}岁)"
        }
        wheelPicker.adapter = adapter

        wheelPicker.setOnItemSelectedListener { position ->
            val user = adapter.getItem(position)
            user?.let {
                println("用户ID: ${it.id}")
                println("邮箱: ${it.email}")
                // The elvis fallback covers users with no avatar, so u001 and u003 print 无 while
                // u002 prints avatar.jpg.
                println("头像: ${it.avatar ?: "无"}")
            }
        }

        return wheelPicker
    }

    data class City(val code: String, val name: String, val province: String, val population: Int)

    /**
     * 示例5：使用配置类美化样式
     */
    fun example5_WithConfig(context: Context): WheelPickerView {
        val wheelPicker = WheelPickerView(context)

        // 设置美观的配置
        wheelPicker.config = WheelPickerConfig.Builder()
            .visibleItemCount(5)               // 显示5个项目
            .itemHeight(80)                    // 每项高度80
            .selectedTextSize(20f)            // 选中文字大号
            .selectedTextColor(Color.parseColor("#333333"))  // 深灰色
            .normalTextSize(16f)              // 普通文字小号
            .normalTextColor(Color.parseColor("#999999"))    // 浅灰色
            .isCyclic(true)                   // 启用循环滚动
            .isScaleEnable(true)              // 启用缩放效果
            .scaleRatio(0.8f)                 // 最小缩放到80%
            .isAlphaGradientEnable(true)     // 启用透明度渐变
            .minAlpha(0.3f)                   // 最小透明度30%
            .selectedItemBackgroundColor(Color.parseColor("#E3F2FD"))  // 浅蓝背景
            .build()

        // 设置城市数据
        val cities = listOf(
            City("BJ", "北京", "北京市", 21540000),
            City("SH", "上海", "上海市", 24280000),
            City("GZ", "广州", "广东省", 15300000),
            City("SZ", "深圳", "广东省", 13440000)
        )

        val adapter = GenericWheelAdapter(cities) { city ->
            "${city?.name} (${city?.province})"
        }
        wheelPicker.adapter = adapter

        wheelPicker.setOnItemSelectedListener { position ->
            val city = adapter.getItem(position)
            city?.let {
                // Population is an Int that is rendered without separators, so Beijing shows as
                // 21540000人.
                Toast.makeText(
                    context,
                    "城市: ${it.name}\n省份: ${it.province}\n人口: ${it.population}人",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        return wheelPicker
    }
}
