// Stand-in for the AndroidMP3Recorder library: records the microphone with AudioRecord on a worker thread and encodes MP3 with the pure-Java encoder jump3r.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    /**
     * Fixed at 16 kHz, while the library defaults to 44.1 kHz.
     */
    private static final int RATE = 16000;
    private final File file;
    private volatile boolean recording;
    private Thread thread;

    public MP3Recorder(File recordFile) {
        file = recordFile;
    }

    /**
     * The library returns at once when already recording; here a second call opens another
     * AudioRecord and thread.
     */
    public void start() throws IOException {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("AudioRecord not initialized");
        }
        final OutputStream out = new FileOutputStream(file);
        record.startRecording();
        recording = true;
        thread = new Thread() {
            @Override
            public void run() {
                encode(record, out);
            }
        };
        thread.start();
    }

    //停止录音，返回时文件已写完
    public void stop() {
        // The library's stop() only clears the flag and returns before the file is finished; here
        // it joins the encoder thread.
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }
    }

    private void encode(AudioRecord record, OutputStream out) {
        Lame lame = new Lame();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);
        LameGlobalFlags gf = lame.lame_init();
        gf.num_channels = 1;
        gf.in_samplerate = RATE;
        gf.mode = MPEGMode.MONO;
        gf.brate = 32;
        gf.bWriteVbrTag = false;
        id3.id3tag_init(gf);
        gf.write_id3tag_automatic = false;
        lame.lame_init_params(gf);
        short[] pcm = new short[RATE / 10];
        int[] samples = new int[pcm.length];
        byte[] mp3 = new byte[pcm.length * 5 / 4 + 7200];
        try {
            //最长61秒
            for (int total = 0; recording && total < RATE * 61; ) {
                int n = record.read(pcm, 0, pcm.length);
                for (int i = 0; i < n; i++) {
                    samples[i] = pcm[i] << 16;
                }
                if (n > 0) {
                    total += n;
                    out.write(mp3, 0, lame.lame_encode_buffer_int(gf, samples, samples, n, mp3, 0, mp3.length));
                }
            }
            out.write(mp3, 0, lame.lame_encode_flush(gf, mp3, 0, mp3.length));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            record.stop();
            record.release();
            lame.lame_close(gf);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
