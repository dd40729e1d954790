/*
 * Defines what each installed toolchain provides: its identity, plus the string ids and values of
 * its build options, behind one type. ToolChainHelper gets an instance from every registered
 * provider. It matches getId and getVersion against a configuration's toolchain type and version
 * options, matches getBaseId against a requested CDT id, and uses isDefault when falling back.
 * getFullQualifiedId then locates the install. The helper sorts matches with
 * Collections.reverseOrder, so the instance that compares greatest is returned as the latest.
 * Candidates also go into a HashSet, so an implementation's equals and hashCode decide which
 * duplicates collapse.
 */
package com.st.stm32cube.ide.mcu.toolchain;

import com.st.stm32cube.common.ecosystemintegration.core.CompilerEnum;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Interface describing a toolchain. It provides:<br>
 * - The option ids<br>
 * - The option values<br>
 */
public interface IToolChainInfo extends Comparable<IToolChainInfo> {

	/**
	 * Compared by exact string equality with the value of the toolchain type option.
	 * ToolChainHelper returns the first provider whose id and version both match, so if two
	 * installed toolchains share both, the later one cannot be reached that way.
	 * getLatestToolChainInfoFromType also groups toolchains by this value.
	 */
	public String getId();

	/**
	 * Matched in both id lookups of ToolChainHelper: the CDT lookup compares only this value,
	 * while the internal lookup accepts a match on either getId or this value. When several
	 * toolchains match, a warning is logged and one is taken from a HashSet, so which one is
	 * chosen follows no defined order.
	 */
	public String getBaseId();

	/**
	 * Compared with the version option's string value using equals, so it must equal the stored
	 * text exactly. For example, a stored value with an extra trailing space would not match, and
	 * the helper would fall back to the default toolchain.
	 */
	public String getVersion();

	/**
	 * Passed to MCUExternalToolsPlugin.getCompilerLocation to resolve where this toolchain is
	 * installed. It is also printed in the warning that lists competing default toolchains, with
	 * an arrow marking the one chosen.
	 */
	public String getFullQualifiedId();

	/**
	 * Returns whether the toolchain is the default one
	 *
	 * @return true if the toolchain is the default one, false otherwise.
	 */
	public boolean isDefault();

	/**
	 * <p>
	 * Gets the name of this toolchain
	 *
	 * @return the name of this toolchain
	 */
	public String getName();

	public CompilerEnum getCompiler();

	public String getDynamicVariableName();

	/**
	 * The extension and id getters that follow come in pairs for the two artifact kinds, named
	 * Executable or Exe and StaticLib or Lib. The configuration getters below add a Debug and a
	 * Release variant of each kind.
	 */
	public String getBuildExecutableExtension();

	public String getBuildStaticLibExtension();

	public String getBuildExecutableId();

	public String getBuildStaticLibId();

	public String getMcuToolchainBaseId();

	public String getMcuToolchainExeId();

	public String getMcuConfigExeDebugId();

	public String getMcuConfigExeReleaseId();

	public String getMcuConfigLibDebugId();

	public String getMcuConfigLibReleaseId();

	public String getMcuToolchainExeProjectId();

	public String getMcuToolchainLibProjectId();

	/**
	 * From here the getters follow one pattern: a getter ending in Id names a build option or
	 * tool, and the Value getters placed after it name values that option can hold, as with the
	 * floating point ABI's soft, softfp and hard.
	 */
	public String getBuildOptionInstructionSetId();

	public String getBuildOptionInstructionSetValueThumb2();

	public String getBuildOptionFloatabiId();

	public String getBuildOptionFloatabiValueSoft();

	public String getBuildOptionFloatabiValueSoftfp();

	public String getBuildOptionFloatabiValueHard();

	public String getBuildOptionPathId();

	public String getBuildOptionPrefixId();

	public String getBuildOptionDefaultsId();

	public String getBuildOptionMcuId();

	public String getBuildOptionBoardId();

	public String getBuildOptionCpuId();

	public String getBuildOptionCoreId();

	public String getBuildOptionRuntimeLibraryCId();

	public String getBuildOptionRuntimeLibraryCppId();

	public String getBuildOptionRuntimeLibraryValueStandardC();

	public String getBuildOptionRuntimeLibraryValueNanoC();

	public String getBuildOptionRuntimeLibraryValueStandardCStandardCpp();

	public String getBuildOptionRuntimeLibraryValueStandardCNanoCpp();

	public String getBuildOptionRuntimeLibraryValueNanoCStandardCpp();

	public String getBuildOptionRuntimeLibraryValueNanoCNanoCpp();

	public String getBuildOptionPrintfFloatNanoId();

	public String getBuildOptionScanfFloatNanoId();

	public String getBuildOptionFpuId();

	public String getBuildOptionFpuValueNone();

	public String getBuildOptionFpuValueFpv4SpD16();

	public String getBuildOptionFpuValueFpv5D16();

	public String getBuildOptionFpuValueFpv5SpD16();

	public String getBuildOptionFpuValueNeonVfpv3();

	public String getBuildOptionFpuValueNeonVfpv4();

	public String getBuildOptionFpuValueVfpv3D16();

	public String getBuildOptionFpuValueVfpv3D32();

	public String getBuildOptionFpuValueVfpv4D16();

	public String getBuildOptionFpuValueVfpv4D32();

	public String getBuildOptionShowsizeId();

	public String getBuildOptionListfileId();

	public String getBuildOptionConverthexId();

	public String getBuildOptionConvertbinaryId();

	public String getBuildOptionConvertsrecId();

	public String getBuildOptionConvertsymbolsrecId();

	public String getBuildOptionConvertverilogId();

	/**
	 * C compiler tool option getters; most have a counterpart further down whose name has Cpp in
	 * place of C, for the C++ compiler.
	 */
	public String getToolCCompilerDebuglevelId();

	public String getToolCCompilerDebuglevelValueG0();

	public String getToolCCompilerDebuglevelValueG1();

	public String getToolCCompilerDebuglevelValueG();

	public String getToolCCompilerDebuglevelValueG3();

	public String getToolCCompilerOtherflagsId();

	public String getToolCCompilerUndefsymbolsId();

	public String getToolCCompilerNostdincId();

	public String getToolCCompilerPreprocessonlyId();

	public String getToolCCompilerSymbolsId();

	public String getToolCCompilerIncludepathId();

	public String getToolCCompilerIncludefilesId();

	public String getToolAssemblerId();

	public String getToolAssemblerOtherflagsId();

	public String getToolAssemblerIncludepathId();

	public String getToolAssemblerDebuglevelId();

	public String getToolAssemblerDebuglevelValueG0();

	public String getToolAssemblerDebuglevelValueG1();

	public String getToolAssemblerDebuglevelValueG();

	public String getToolAssemblerDebuglevelValueG3();

	public String getToolAssemblerUndefsymbolsId();

	public String getToolAssemblerSymbolsId();

	public String getToolAssemblerSuppressWarningsId();

	public String getToolAssemblerAlwaysPreprocessId();

	public String getToolCCompilerId();

	public String getToolCCompilerFfunctionSectionsId();

	public String getToolCCompilerFdataSectionsId();

	public String getToolCCompilerSlowdataId();

	public String getToolCCompilerFpicId();

	public String getToolCCompilerStackUsageId();

	public String getToolCCompilerWarningAllId();

	public String getToolCCompilerWarningExtraId();

	public String getToolCCompilerWarningTreataserrorId();

	public String getToolCCompilerWarningFatalId();

	public String getToolCCompilerWarningPedanticId();

	public String getToolCCompilerWarningPedanticerrorsId();

	public String getToolCCompilerWarningMissingincludedirsId();

	public String getToolCCompilerWarningSwitchdefaultId();

	public String getToolCCompilerWarningSwitchenumId();

	public String getToolCCompilerWarningConversionId();

	public String getToolCCompilerLanguagestandardId();

	public String getToolCCompilerLanguagestandardValueDefault();

	public String getToolCCompilerLanguagestandardValueIsoc90();

	public String getToolCCompilerLanguagestandardValueIso9899199409();

	public String getToolCCompilerLanguagestandardValueIsoc99();

	public String getToolCCompilerLanguagestandardValueIsoc11();

	public String getToolCCompilerLanguagestandardValueGnu90();

	public String getToolCCompilerLanguagestandardValueGnu99();

	public String getToolCCompilerLanguagestandardValueGnu11();

	public String getToolCCompilerOptimizationlevelId();

	public String getToolCCompilerOptimizationlevelValueO0();

	public String getToolCCompilerOptimizationlevelValueO1();

	public String getToolCCompilerOptimizationlevelValueO2();

	public String getToolCCompilerOptimizationlevelValueO3();

	public String getToolCCompilerOptimizationlevelValueOg();

	public String getToolCCompilerOptimizationlevelValueOs();

	public String getToolCCompilerOptimizationlevelValueOfast();

	public String getToolCCompilerSecureId();

	public String getToolCCompilerSecureLibraryId();

	public String getToolCppCompilerId();

	public String getToolCppCompilerDebuglevelId();

	public String getToolCppCompilerDebuglevelValueG0();

	public String getToolCppCompilerDebuglevelValueG1();

	public String getToolCppCompilerDebuglevelValueG();

	public String getToolCppCompilerDebuglevelValueG3();

	public String getToolCppCompilerOtherflagsId();

	public String getToolCppCompilerUndefsymbolsId();

	public String getToolCppCompilerNostdincId();

	public String getToolCppCompilerPreprocessonlyId();

	public String getToolCppCompilerSymbolsId();

	public String getToolCppCompilerIncludepathId();

	public String getToolCppCompilerIncludefilesId();

	public String getToolCppCompilerFfunctionSectionsId();

	public String getToolCppCompilerFdataSectionsId();

	public String getToolCppCompilerSlowdataId();

	public String getToolCppCompilerFpicId();

	public String getToolCppCompilerNolinkId();

	public String getToolCppCompilerNoexceptionsId();

	public String getToolCppCompilerNorttiId();

	public String getToolCppCompilerStackUsageId();

	public String getToolCppCompilerNoThreadsafeStaticsId();

	public String getToolCppCompilerWarningAllId();

	public String getToolCppCompilerWarningExtraId();

	public String getToolCppCompilerWarningTreataserrorId();

	public String getToolCppCompilerWarningFatalId();

	public String getToolCppCompilerWarningPedanticId();

	public String getToolCppCompilerWarningPedanticerrorsId();

	public String getToolCppCompilerWarningMissingincludedirsId();

	public String getToolCppCompilerWarningSwitchdefaultId();

	public String getToolCppCompilerWarningSwitchenumId();

	public String getToolCppCompilerWarningConversionId();

	public String getToolCppCompilerLanguagestandardId();

	public String getToolCppCompilerLanguagestandardValueDefault();

	public String getToolCppCompilerLanguagestandardValueIsocpp98();

	public String getToolCppCompilerLanguagestandardValueIsocpp11();

	public String getToolCppCompilerLanguagestandardValueIsocpp14();

	public String getToolCppCompilerLanguagestandardValueGnupp98();

	public String getToolCppCompilerLanguagestandardValueGnupp11();

	public String getToolCppCompilerLanguagestandardValueGnupp14();

	public String getToolCppCompilerOptimizationlevelId();

	public String getToolCppCompilerOptimizationlevelValueO0();

	public String getToolCppCompilerOptimizationlevelValueO1();

	public String getToolCppCompilerOptimizationlevelValueO2();

	public String getToolCppCompilerOptimizationlevelValueO3();

	public String getToolCppCompilerOptimizationlevelValueOg();

	public String getToolCppCompilerOptimizationlevelValueOs();

	public String getToolCppCompilerOptimizationlevelValueOfast();

	public String getToolCppCompilerSecureId();

	public String getToolCppCompilerSecureLibraryId();

	/**
	 * C linker tool option getters, again with a Cpp-named counterpart for each further down.
	 * SystemcallsValueNone and SystemcallsValueMinimal are the values listed for the system calls
	 * option.
	 */
	public String getToolCLinkerScriptId();

	public String getToolCLinkerSystemcallsId();

	public String getToolCLinkerSystemcallsValueNone();

	public String getToolCLinkerSystemcallsValueMinimal();

	public String getToolCLinkerMapId();

	public String getToolCLinkerCrefId();

	public String getToolCLinkerGcsectionsId();

	public String getToolCLinkerVerboseId();

	public String getToolCLinkerNostartId();

	public String getToolCLinkerNodefaultlibsId();

	public String getToolCLinkerNostdlibId();

	public String getToolCLinkerLibrariesId();

	public String getToolCLinkerLibrarysearchId();

	public String getToolCLinkerOtherflagsId();

	public String getToolCLinkerAdditionalobjectsId();

	public String getToolCLinkerSecureLibraryGeneratorId();

	public String getToolCLinkerId();

	public String getToolCLinkerLibmathId();

	public String getToolCppLinkerScriptId();

	public String getToolCppLinkerSystemcallsId();

	public String getToolCppLinkerSystemcallsValueNone();

	public String getToolCppLinkerSystemcallsValueMinimal();

	public String getToolCppLinkerMapId();

	public String getToolCppLinkerCrefId();

	public String getToolCppLinkerGcsectionsId();

	public String getToolCppLinkerVerboseId();

	public String getToolCppLinkerNostartId();

	public String getToolCppLinkerNodefaultlibsId();

	public String getToolCppLinkerNostdlibId();

	public String getToolCppLinkerLibrariesId();

	public String getToolCppLinkerLibrarysearchId();

	public String getToolCppLinkerOtherflagsId();

	public String getToolCppLinkerAdditionalobjectsId();

	public String getToolCppLinkerSecureLibraryGeneratorId();

	public String getToolCppLinkerId();

	public String getToolCppLinkerLibmathId();

	/**
	 * The archiver, objcopy and objdump getters have no separate C and C++ variants.
	 */
	public String getToolArchiverId();

	public String getToolArchiverReplaceId();

	public String getToolArchiverOtherflagsId();

	public String getToolObjcopyBinaryId();

	public String getToolObjcopyHexId();

	public String getToolObjcopyVerilogId();

	public String getToolObjcopySrecId();

	public String getToolObjcopySymbolsrecId();

	public String getToolObjdumpListfileId();

	/**
	 * Takes a getter as a Supplier together with a flag, rather than an option id string. Supplier
	 * declares no equals of its own, so if an implementation looks the argument up among stored
	 * Suppliers by equality, only the same instance matches unless the supplied object overrides
	 * equals.
	 */
	public String getCCppSibling(Supplier<String> sibling, boolean cpp);

	/**
	 * Keys and values are Suppliers, so the map relates getters themselves rather than their
	 * current strings, and each id is read only when get is called. Key lookup goes through the
	 * key's equals, which a lambda or method reference inherits from Object, so a fresh reference
	 * to the same getter need not find an entry.
	 */
	public Map<Supplier<String>, Supplier<String>> getCCppSiblings();

}
