/*
 * Robolectric unit tests check pure profile rules with no backend: age from a birth date, zodiac
 * sign boundaries, the order of the avatar grid, and palette colours for interests. yearsAgo
 * builds birth dates relative to today, so the age checks hold on any run date.
 */
package com.talrilor.live.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.profile.edit.AvatarDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import unnamed.AgeUtils;
import unnamed.ConstellationUtils;
import unnamed.InterestColorHelper;

@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * Today minus the given years, shifted by dayShift days, formatted as yyyy-MM-dd in English;
     * yearsAgo(20, 1) is tomorrow's date 20 years back.
     */
    private static String yearsAgo(int years, int dayShift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, dayShift);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void ageCountsFromTheBirthdayItself() {
        assertEquals("20", AgeUtils.getAge(yearsAgo(20, 0)));
        // Born one day short of 20 years counts as 19; the age rises on the birthday itself.
        assertEquals("19", AgeUtils.getAge(yearsAgo(20, 1)));
        assertEquals("20", AgeUtils.getAge(yearsAgo(20, -1)));
        // A null or unparsable date gives an empty string, not an exception.
        assertEquals("", AgeUtils.getAge(null));
        assertEquals("", AgeUtils.getAge("not a date"));
    }

    @Test
    public void signsChangeOnTheirFirstDay() {
        Context context = RuntimeEnvironment.getApplication();
        // Each pair sits on a boundary: the later date is the new sign's first day.
        assertEquals("Capricorn", ConstellationUtils.date2Constellation(context, "2000-01-19", null).getName());
        assertEquals("Aquarius", ConstellationUtils.date2Constellation(context, "2000-01-20", null).getName());
        assertEquals("Sagittarius", ConstellationUtils.date2Constellation(context, "2000-12-21", null).getName());
        assertEquals("Capricorn", ConstellationUtils.date2Constellation(context, "2000-12-22", null).getName());
        // Month 13 or a null date gives no sign.
        assertNull(ConstellationUtils.date2Constellation(context, "2000-13-01", null));
        assertNull(ConstellationUtils.date2Constellation(context, null, null));
    }

    @Test
    public void gridPutsFilledSlotsFirstInTheirOrder() {
        List<AvatarDataModel> grid = new ArrayList<>(Arrays.asList(
                new AvatarDataModel(3, "c", 3), new AvatarDataModel(0, null, 1),
                new AvatarDataModel(0, "avatar", 0), new AvatarDataModel(2, "b", 2)));
        // The entry with a null url sorts last even though it is listed second.
        grid.sort(new AvatarDataModel.AvatarOrderComparator());
        assertEquals("avatar", grid.get(0).getUrl());
        assertEquals("b", grid.get(1).getUrl());
        assertEquals("c", grid.get(2).getUrl());
        assertNull(grid.get(3).getUrl());
    }

    @Test
    public void interestsWithoutColourGetFreePaletteColours() {
        UserInfoEntity user = new Gson().fromJson("{\"interests\":[{\"id\":1,\"name\":\"Music\",\"color\":\"#FF6B6B\"},"
                + "{\"id\":2,\"name\":\"Travel\"},{\"id\":3,\"name\":\"Movies\"}]}", UserInfoEntity.class);
        // initialize runs before colours are assigned to the interests.
        InterestColorHelper.getInstance().initialize();
        InterestColorHelper.getInstance().setSelectedColor(user.getInterests());
        assertEquals("#FF6B6B", user.getInterests().get(0).getColor());
        // Interests without a colour take palette colours in list order, and Music keeps its own
        // #FF6B6B.
        assertEquals("#4D9BFF", user.getInterests().get(1).getColor());
        assertEquals("#22B573", user.getInterests().get(2).getColor());
        // A colour that is not in the palette maps to the ADD_BG background.
        assertEquals(InterestColorHelper.ADD_BG, InterestColorHelper.getInstance().getBgColor("#123456"));
    }
}
