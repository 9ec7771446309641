package top.bienvenido.mundo.common.reflection

@Suppress("unused")
class MundoReflectionStub {

    /**
     * The constructor is private and there is no factory, so nothing outside this class can create
     * an InvokeStub.
     */
    class InvokeStub private constructor(vararg args: Any) {

        companion object {
            @JvmStatic
            private fun invoke(vararg args: Any?): Any? = null
        }
    }

    class NeverCall {

        private var i = 0
        private var j = 0

        companion object {
            @JvmField
            var s = 0

            @JvmField
            var t = 0

            @JvmStatic
            private fun a() {}

            @JvmStatic
            private fun b() {}
        }
    }
}
