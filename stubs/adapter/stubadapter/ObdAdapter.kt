/*
 * Stand-in for the OBD-II adapter that the app reads a car through over Bluetooth LE (a Nordic UART
 * service: the app writes text to 6e400002, the adapter notifies on 6e400003). No device is rebuilt:
 * under Robolectric, the app's host here, this plays the adapter through Robolectric's Bluetooth
 * shadows. It advertises to the app's scans, accepts the GATT connection with its service table,
 * reads what the app writes and answers the app's own text protocol from a small simulated car, with
 * standard OBD-II mode 01 and 03 answers as hex ISO-TP frames of 8 bytes. Own code.
 */
package stubadapter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.roundToInt
import org.robolectric.Shadows.shadowOf

/**
 * An adapter in reach of the phone, plugged into a car with the given [vin] and [troubleCodes]
 * stored. It advertises under [name] until connected; an unbonded one accepts the bonding asked for.
 */
class ObdAdapter(
    val mac: String,
    val name: String,
    private val vin: String,
    private val troubleCodes: List<String> = listOf("P0133", "P0420"),
    bonded: Boolean = true,
    private val code: String = "ZV" + mac.replace(":", "").takeLast(6),
    private val type: String = "OBD2-BLE"
) {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)

    /** What the app wrote, in order. */
    val written: MutableList<String> = CopyOnWriteArrayList()

    val connected: Boolean get() = link != null

    private val car = Car()
    private val worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "adapter $mac").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var link: Link? = null
    /** The PIDs of each mode 01 request the app gave, answered in turn while measuring. */
    private var requests = listOf<List<Int>>()
    private var measuring: ScheduledFuture<*>? = null
    private var clockOffset = 0L

    init {
        shadowOf(device).apply {
            setName(name)
            setBondState(if (bonded) BluetoothDevice.BOND_BONDED else BluetoothDevice.BOND_NONE)
            setCreatedBond(true)
            setGattConnectionInterceptor { gatt ->
                link = Link(gatt)
                worker.schedule({ shadowOf(gatt).notifyConnection(mac) }, 20, TimeUnit.MILLISECONDS)
            }
        }
        worker.scheduleAtFixedRate({ if (link == null) main.post { advertise() } }, 0, 1, TimeUnit.SECONDS)
    }

    fun switchOff() {
        worker.shutdownNow()
    }

    private fun advertise() {
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        // Advertising data: flags, then the complete local name.
        val record = byteArrayOf(2, 0x01, 0x06, (name.length + 1).toByte(), 0x09) + name.toByteArray()
        val result = ScanResult(device, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos())
        shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun receive(text: String) {
        val l = link ?: return
        when {
            text.startsWith("time:") || text.startsWith("timesync:") -> {
                val seconds = text.substringAfter(':').toLongOrNull()
                if (seconds == null) {
                    l.send("time:ERR")
                    return
                }
                clockOffset = seconds - System.currentTimeMillis() / 1000
                l.send("time:OK")
                if (text.startsWith("time:")) {
                    l.send("code:$code")
                }
            }
            text == "code:OK" -> l.send("type:$type")
            text == "type:OK" -> l.send("vin:$vin")
            text == "frame:START" -> {
                measuring?.cancel(false)
                requests = listOf()
                l.send("frame:SPID")
                supportedAnswers().forEach { l.send(it) }
                l.send("frame:SPIDEND")
            }
            text == "frame:STARTERR" -> {
                l.send("frame:ERRFRAME")
                isoTp(listOf(0x43, troubleCodes.size) + troubleCodes.flatMap { dtcBytes(it) }).forEach { l.send(it) }
                l.send("frame:ERRFRAMEEND")
            }
            text == "frame:END" -> measuring = worker.scheduleAtFixedRate({ measure() }, 1, 1, TimeUnit.SECONDS)
            text.startsWith("frame:") -> {
                // A request frame for the bus: single frame "0L 01 p1 p2 ...".
                val b = text.substringAfter(':').chunked(2).mapNotNull { it.toIntOrNull(16) }
                val length = b.getOrElse(0) { 0 } and 0x0F
                if (b.getOrNull(1) == 0x01 && length in 2..7 && b.size > length) {
                    requests = requests + listOf(b.subList(2, length + 1))
                }
            }
        }
    }

    /** Answers to 01 00, 01 20 ...: a bit for each supported PID, the last bit for the next range. */
    private fun supportedAnswers(): List<String> {
        val out = mutableListOf<String>()
        var base = 0
        do {
            var bits = 0L
            for (i in 1..32) {
                if (base + i in car.pids || (i == 32 && car.pids.keys.any { it > base + i })) {
                    bits = bits or (1L shl (32 - i))
                }
            }
            out += isoTp(listOf(0x41, base) + (3 downTo 0).map { ((bits shr (8 * it)) and 0xFF).toInt() })
            base += 0x20
        } while (bits and 1L != 0L)
        return out
    }

    /** One answer to each request, from the car as it is now, timed by the clock the app set. */
    private fun measure() {
        val l = link ?: return
        val time = System.currentTimeMillis() / 1000 + clockOffset
        for (pids in requests) {
            val data = pids.filter { it in car.pids }.flatMap { listOf(it) + car.pids.getValue(it)() }
            if (data.isNotEmpty()) {
                isoTp(listOf(0x41) + data).forEach { l.send("$time:$it") }
            }
        }
    }

    /** The GATT connection of the app, with the adapter's service table. */
    private inner class Link(private val gatt: BluetoothGatt) : BluetoothGattCallback() {
        private val app: BluetoothGattCallback = shadowOf(gatt).gattCallback
        private val tx = BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)

        init {
            tx.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE))
            service.addCharacteristic(tx)
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(tx)
            // What the app writes passes through here before it reaches the app's own callback.
            shadowOf(gatt).setGattCallback(this)
        }

        /** A notification on the TX characteristic, as the phone's stack delivers it. */
        fun send(text: String) {
            val bytes = text.toByteArray()
            tx.value = bytes
            if (Build.VERSION.SDK_INT >= 33) app.onCharacteristicChanged(gatt, tx, bytes) else app.onCharacteristicChanged(gatt, tx)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val text = String(c.value)
            app.onCharacteristicWrite(g, c, status)
            if (c.uuid == RX) {
                written += text
                // Answered a moment later, as over the air: by then the app listens for the answer.
                worker.schedule({ receive(text) }, 100, TimeUnit.MILLISECONDS)
            }
        }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == this) {
                link = null
                measuring?.cancel(false)
            }
            app.onConnectionStateChange(g, status, newState)
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(g, d, status)
    }

    /**
     * A simple car: a drive of two minutes that repeats (0 to 90 km/h), the engine speed following
     * it from idle, the coolant warming from -17 °C towards 90 °C; the mass air flow follows the
     * engine speed.
     */
    private class Car {
        private val start = System.currentTimeMillis()
        private fun seconds() = (System.currentTimeMillis() - start) / 1000.0
        private fun speed() = (45 * (1 - cos(2 * PI * seconds() / 120))).roundToInt()
        private fun rpm() = 800 + 25 * speed()
        private fun coolant() = (90 - 107 * exp(-seconds() / 600)).roundToInt()

        /** Mode 01 PID -> its data bytes now. */
        val pids: Map<Int, () -> List<Int>> = mapOf(
            0x05 to { listOf(coolant() + 40) },
            0x0C to { word(rpm() * 4) },
            0x0D to { listOf(speed()) },
            0x10 to { word(rpm() / 4) }
        )

        private fun word(v: Int) = listOf(v shr 8 and 0xFF, v and 0xFF)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** A payload as hex CAN frames of 8 bytes: one single frame, or a first frame and consecutive frames. */
        private fun isoTp(payload: List<Int>): List<String> {
            val frames = if (payload.size <= 7) {
                listOf(listOf(payload.size) + payload)
            } else {
                listOf(listOf(0x10 or (payload.size shr 8), payload.size and 0xFF) + payload.take(6)) +
                    payload.drop(6).chunked(7).mapIndexed { i, part -> listOf(0x20 or ((i + 1) and 0x0F)) + part }
            }
            return frames.map { f -> (f + List(8 - f.size) { 0 }).joinToString("") { "%02X".format(it) } }
        }

        /** "P0133" as its two bytes: P, C, B or U in the top two bits, then the four digits. */
        private fun dtcBytes(code: String): List<Int> {
            val a = ("PCBU".indexOf(code[0]) shl 6) or (code[1].digitToInt() shl 4) or code[2].digitToInt(16)
            return listOf(a, code.substring(3, 5).toInt(16))
        }
    }
}
