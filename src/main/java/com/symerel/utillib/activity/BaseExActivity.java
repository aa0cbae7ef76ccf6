package com.symerel.utillib.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that show no layout of their own, such as WeChat's entry activities.
 */
public abstract class BaseExActivity extends AppCompatActivity {
}
